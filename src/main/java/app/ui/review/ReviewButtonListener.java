/*
 * A click listener that closes the rate screen by calling the fragment's navigateBack, which pops
 * the activity's fragment back stack.
 */
package app.ui.review;

import android.view.View;

public final class ReviewButtonListener implements View.OnClickListener {
    public final RateUsFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.navigateBack();
    }

    public ReviewButtonListener(RateUsFragment rateUsFragment) {
        this.fragment = rateUsFragment;
    }
}
