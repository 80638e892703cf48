/*
 * A completion listener for a Void task that shows a long thank-you toast in the stored activity,
 * without looking at the task's result.
 */
package app.ui.review;

import android.app.Activity;
import android.widget.Toast;

import io.valnolix.radio.kg.R;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class ThankYouCallback implements OnCompleteListener<Void> {
    public final FragmentActivity activity;

    @Override
    public final void onComplete(Task<Void> it) {
        Intrinsics.checkNotNullParameter(it, "it");

        // The activity serves as both the toast context and the source of the message string, so
        // the text comes from that activity's resources.
        Activity activity = this.activity;
        // Runs on any completion, successful or not.
        Toast.makeText(activity, activity.getString(R.string.thank_you), Toast.LENGTH_LONG).show();
    }

    public ThankYouCallback(FragmentActivity activity) {
        this.activity = activity;
    }
}
