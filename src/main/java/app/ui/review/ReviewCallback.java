/*
 * Receives the result of the review-flow request started in RateUsFragment.onNavigationReady and,
 * on success, stores the ReviewInfo on that fragment.
 */
package app.ui.review;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewCallback implements OnCompleteListener<ReviewInfo> {
    public final RateUsFragment rateUsFragment;

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            rateUsFragment.reviewInfo = task.getResult();
            return;
        }
        // On failure the exception is read and discarded, so reviewInfo keeps its previous value.
        task.getException();
    }

    public ReviewCallback(RateUsFragment rateUsFragment) {
        this.rateUsFragment = rateUsFragment;
    }
}
