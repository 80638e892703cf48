package app.ui.review;

import com.google.android.play.core.review.ReviewInfo;

import l.b.b.e.a.i.p_2;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewCallback<ResultT> implements l.b.b.e.a.i.a<ReviewInfo> {
    public final RateUsFragment rateUsFragment;

    @Override
    public final void a(p_2<ReviewInfo> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // On success the review info is stored on the fragment. Otherwise reviewInfo keeps its
        // previous value.
        if (task.f()) {
            rateUsFragment.reviewInfo = task.e();
            return;
        }
        task.d();
    }

    public ReviewCallback(RateUsFragment rateUsFragment) {
        this.rateUsFragment = rateUsFragment;
    }
}
