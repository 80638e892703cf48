/*
 * Click handler for the language screen's cancel button: each click pops the top entry off the
 * support fragment back stack of the activity that hosts the given ChangeLanguageFragment.
 */
package app.ui.language;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final ChangeLanguageFragment languageFragment;
    public BackClickListener(ChangeLanguageFragment languageFragment) {
        this.languageFragment = languageFragment;
    }
    @Override
    public final void onClick(View view) {
        // requireActivity throws IllegalStateException if the fragment is detached when the click
        // arrives.
        FragmentActivity activity = this.languageFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        activity.getSupportFragmentManager().popBackStack();
    }
}
