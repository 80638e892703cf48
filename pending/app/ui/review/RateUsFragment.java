package app.ui.review;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;

import io.valnolix.radio.kg.R;

import k.l.c.o_2;

import l.b.b.e.a.g.e;
import l.b.b.e.a.g.i;
import l.b.b.e.a.i.m_2;
import l.b.b.e.a.i.p_2;

import app.binding.RateDialogBinding;
import app.fragment.ViewBindingFragment;

import o.i.b.g;

import unnamed.FeedbackClickListener;

public final class RateUsFragment extends ViewBindingFragment {
    public static final int REQUEST_CODE = 0;

    public e reviewManager;
    /**
     * Stays null until ReviewCallback gets a successful result.
     */
    public ReviewInfo reviewInfo;

    @Override
    public k.b0.a bindView(View view) {
        g.e(view, "view");

        RateDialogBinding bind = RateDialogBinding.bind(view);
        g.d(bind, "FragmentRateUsBinding.bind(view)");
        return bind;
    }

    @Override
    public k.b0.a inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        g.e(layoutInflater, "inflater");

        RateDialogBinding bind = RateDialogBinding.bind(layoutInflater.inflate(R.layout.fragment_rate_us, viewGroup, false));
        g.d(bind, "FragmentRateUsBinding.in…flater, container, false)");
        return bind;
    }

    @Override
    public void onViewReady() {
        ((RateDialogBinding) getBinding()).cancelDialog.setOnClickListener(new ReviewButtonListener(this));
        ((RateDialogBinding) getBinding()).sendEmailAction.setOnClickListener(new FeedbackClickListener(0, this));
        ((RateDialogBinding) getBinding()).rateDlgResAction.setOnClickListener(new FeedbackClickListener(1, this));
    }

    @Override
    public void onNavigationReady() {
        Context context = m();
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            // The application context is preferred, so the manager does not keep the fragment's
            // context. The given context is used when it is null.
            e createdManager = new e(new i(applicationContext != null ? applicationContext : context));
            g.d(createdManager, "ReviewManagerFactory.create(it)");
            reviewManager = createdManager;
        }
        // With no context and no earlier manager, reviewManager is still unset, so this path
        // throws.
        e manager = this.reviewManager;
        if (manager == null) {
            g.j("reviewManager");
            throw null;
        }

        p_2 task;
        i client = manager.a;
        l.b.b.e.a.e.f logger = i.c;
        logger.d("requestInAppReview (%s)", client.b);
        // Without a Play Store binding the task fails at once with ReviewException(-1) and the
        // store is never contacted.
        if (client.a == null) {
            logger.b("Play Store app is either not installed or not the official version");
            task = l.b.b.d.a.h2(new ReviewException(-1));
        } else {
            m_2 taskSource = new m_2<>();
            client.a.b(new l.b.b.e.a.g.g(client, taskSource, taskSource), taskSource);
            task = taskSource.a;
        }
        g.d(task, "reviewManager.requestReviewFlow()");
        // The callback runs later, so reviewInfo is not yet set when this method returns.
        task.a(new ReviewCallback(this));
    }

    public final void navigateBack() {
        o_2 activity = s0();
        g.d(activity, "requireActivity()");
        activity.n().X();
    }
}
