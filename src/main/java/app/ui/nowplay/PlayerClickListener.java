/*
 * Click listener whose only action is to pause playback through the shared playback extension.
 */
package app.ui.nowplay;

import android.view.View;

import com.google.android.playback.AppExtensionsKt;

public final class PlayerClickListener implements View.OnClickListener {

	public static final PlayerClickListener INSTANCE = new PlayerClickListener();

	public PlayerClickListener() {}

	@Override public final void onClick(View view) {
		AppExtensionsKt.pausePlayback();
	}
}
