/*
 * Click listener that pops the top entry of the back stack of the activity hosting the given
 * DisplayModeFragment, closing the screen without saving any display mode.
 */
package app.ui.display;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final DisplayModeFragment fragment;

    public BackClickListener(DisplayModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        activity.getSupportFragmentManager().popBackStack();
    }
}
