package app.ui.display;

import android.view.View;

import k.l.c.o_2;

import o.i.b.g;

/**
 * Holds the fragment, not its activity, so the activity is looked up when the click happens.
 */
public final class BackClickListener implements View.OnClickListener {
    public final DisplayModeFragment fragment;

    public BackClickListener(DisplayModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final o_2 activity = this.fragment.s0();
        g.d(activity, "requireActivity()");
        activity.n().X();
    }
}
