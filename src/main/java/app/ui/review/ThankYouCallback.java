package app.ui.review;

import android.app.Activity;
import android.widget.Toast;

import io.valnolix.radio.kg.R;

import androidx.fragment.app.FragmentActivity;

import l.b.b.e.a.i.p_2;

import kotlin.jvm.internal.Intrinsics;

public final class ThankYouCallback<ResultT> implements l.b.b.e.a.i.a<Void> {
    public final FragmentActivity activity;

    @Override
    public final void a(p_2<Void> it) {
        Intrinsics.checkNotNullParameter(it, "it");

        Activity activity = this.activity;
        // Runs on any completion, successful or not. Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(activity, activity.getString(R.string.thank_you), 1).show();
    }

    public ThankYouCallback(FragmentActivity activity) {
        this.activity = activity;
    }
}
