/*
 * Click listener that asks the now play fragment's NavController to move up one level, which
 * leaves the screen when any view it is attached to is tapped.
 */
package app.ui.nowplay;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import io.valnolix.radio.kg.ui.now_play.NowPlayFragment;

/**
 *
 * Navigates back from the now play fragment on click
 *
 */
public final class NavigateUpClickListener implements View.OnClickListener {

	public final NowPlayFragment fragment;

	public NavigateUpClickListener(NowPlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void onClick(View view) {
		NavHostFragment.findNavController(fragment).navigateUp();
	}
}
