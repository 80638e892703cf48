/*
 * Handles the two actions of the rate-us screen. Index 0 opens a chooser for an email to the
 * feedback address, with a body carrying the device model, OS release and app version. Index 1
 * stops the prompt from showing again and starts the Play in-app review flow when review info was
 * obtained. Both paths then leave the screen through navigateBack.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import io.valnolix.radio.kg.App;
import io.valnolix.radio.kg.R;
import app.settings.PrefsStore;
import app.ui.review.RateUsFragment;
import app.ui.review.ThankYouCallback;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    public FeedbackClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (index == 0) {
                RateUsFragment rateUsFragment = (RateUsFragment) this.owner;
                String model = Build.MODEL;
                String release = Build.VERSION.RELEASE;
                // Stays null when the activity, package manager or package info is missing, and is
                // then passed as null into the formatted body.
                String versionName = null;
                Activity activity = rateUsFragment.getActivity();
                if (activity != null) {
                    PackageManager packageManager = activity.getPackageManager();
                    if (packageManager != null) {
                        PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
                        if (packageInfo != null) {
                            versionName = packageInfo.versionName;
                        }
                    }
                }
                // A SENDTO intent with a bare mailto URI limits the chooser to email apps, and the
                // recipient comes from the EMAIL extra.
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.SUBJECT", rateUsFragment.getString(R.string.feedback_subject));
                intent.putExtra("android.intent.extra.TEXT", rateUsFragment.getString(R.string.feedback_email, model, release, versionName));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{rateUsFragment.getString(R.string.email_for_rate)});
                rateUsFragment.startActivity(Intent.createChooser(intent, ""));
                // Runs right after the chooser starts, so the fragment closes whether or not the
                // user sends the email.
                rateUsFragment.navigateBack();
            } else if (index == 1) {
                PrefsStore prefsStore = App.prefsStore;
                if (prefsStore != null) {
                    // Written before the review check, so the prompt is suppressed even when no
                    // review flow can be launched.
                    prefsStore.putBoolean("Show again", false);
                }
                RateUsFragment rateUsFragment = (RateUsFragment) this.owner;
                ReviewInfo reviewInfo = rateUsFragment.reviewInfo;
                // Without review info or an attached activity, the review flow is skipped and the
                // click only closes the screen.
                if (reviewInfo != null) {
                    FragmentActivity activity = rateUsFragment.getActivity();
                    if (activity != null) {
                        ReviewManager reviewManager = rateUsFragment.reviewManager;
                        if (reviewManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
                            throw null;
                        }
                        // Launch the in-app review flow; an already finished review completes at once.
                        Task<Void> task = reviewManager.launchReviewFlow(activity, reviewInfo);
                        task.addOnCompleteListener(new ThankYouCallback(activity));
                    }
                }
                rateUsFragment.navigateBack();
            } else {
                throw null;
            }
        } catch (Throwable thrown) {
            // getPackageInfo can throw the checked NameNotFoundException, which onClick cannot
            // declare, so sneakyThrow passes it and any other throwable on unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
