/*
 * Shows the rate-us screen through view binding and starts an in-app review request once
 * navigation is ready. onViewReady wires the cancel button to navigateBack through
 * ReviewButtonListener, and the two other buttons to FeedbackClickListener with codes 0 and 1.
 * onNavigationReady builds a ReviewManager and requests a review flow. ReviewCallback then writes
 * the resulting ReviewInfo back into this fragment's field.
 */
package app.ui.review;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import io.valnolix.radio.kg.R;

import app.binding.RateDialogBinding;
import app.fragment.ViewBindingFragment;

import kotlin.jvm.internal.Intrinsics;

import unnamed.FeedbackClickListener;

public final class RateUsFragment extends ViewBindingFragment<RateDialogBinding> {
    public static final int REQUEST_CODE = 0;

    public ReviewManager reviewManager;
    /**
     * ReviewCallback sets this only when requestReviewFlow succeeds. It stays null before the task
     * completes and after a failed task.
     */
    public ReviewInfo reviewInfo;

    @Override
    public RateDialogBinding bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        RateDialogBinding bind = RateDialogBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "FragmentRateUsBinding.bind(view)");
        return bind;
    }

    @Override
    public RateDialogBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        // Inflates with attachToRoot set to false, so the container is used only for layout
        // parameters and the view is not added to it here.
        RateDialogBinding bind = RateDialogBinding.bind(layoutInflater.inflate(R.layout.fragment_rate_us, viewGroup, false));
        Intrinsics.checkNotNullExpressionValue(bind, "FragmentRateUsBinding.in…flater, container, false)");
        return bind;
    }

    @Override
    public void onViewReady() {
        getBinding().cancelDialog.setOnClickListener(new ReviewButtonListener(this));
        getBinding().sendEmailAction.setOnClickListener(new FeedbackClickListener(0, this));
        getBinding().rateDlgResAction.setOnClickListener(new FeedbackClickListener(1, this));
    }

    @Override
    public void onNavigationReady() {
        Context context = getContext();
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            // Prefers the application context and falls back to the fragment's own context when
            // getApplicationContext returns null.
            ReviewManager createdManager = ReviewManagerFactory.create(applicationContext != null ? applicationContext : context);
            Intrinsics.checkNotNullExpressionValue(createdManager, "ReviewManagerFactory.create(it)");
            reviewManager = createdManager;
        }
        ReviewManager manager = this.reviewManager;
        // When the fragment has no context and no earlier call set the manager, this throws
        // Kotlin's uninitialized-property exception. The following throw null is never reached.
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
            throw null;
        }

        Task<ReviewInfo> task;
        task = manager.requestReviewFlow();
        Intrinsics.checkNotNullExpressionValue(task, "reviewManager.requestReviewFlow()");
        // The request runs asynchronously, and its outcome reaches ReviewCallback rather than this
        // method.
        task.addOnCompleteListener(new ReviewCallback(this));
    }

    public final void navigateBack() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so going
        // back needs a live host activity.
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        activity.getSupportFragmentManager().popBackStack();
    }
}
