package app.ui.nowplay;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;

import io.valnolix.radio.kg.ui.now_play.NowPlayFragment;
import io.valnolix.radio.kg.utils.CapitalizeFirstLetter;

import java.util.Objects;

import androidx.lifecycle.Observer;

import kotlin.text.StringsKt;

/**
 *
 * Observes music title (for current station) and updates UI title text view if it differs from previous one.
 *
 * @param fragment UI of NowPlay fragment
 *
 */
public final class TitleUpdater implements Runnable {

	public final NowPlayFragment fragment;

	public TitleUpdater(NowPlayFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Registers an observer owned by the fragment that reacts to every songTitle value.
	 */
	@Override public final void run() {
		// Observes the song title parsed from the station metadata
		fragment.getViewModel().songTitle.observe(fragment, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                boolean notEmpty = false;

                // A null or blank title takes the clearing branch below.
                if (!StringsKt.isBlank(title) && title.length() > 0)
                    notEmpty = true;

                // If present - check station in playing state to update the title on UI
                if (notEmpty) {
                    // The formatted title is shown and compared, while the station keeps the raw
                    // title.
                    final String newTitle = CapitalizeFirstLetter.INSTANCE.invoke(title);
                    TextView songTitle = NowPlayFragment.getBinding(fragment).songTitle;
                    // Checks if the shown title differs from the new one
                    if (!Objects.equals(newTitle, songTitle.getText())) {

                        // Playback state 3: the player is ready
                        if (fragment.lastEvent != null && fragment.lastEvent.playbackState == Player.STATE_READY) {

                            // A new title arriving while the player is not ready is dropped, not
                            // queued.
                            songTitle.setText(newTitle);
                            // Selection lets a marquee-ellipsized TextView scroll.
                            songTitle.setSelected(true);
                            // Keep the raw title in the playing station
                            if (fragment.lastEvent != null && fragment.lastEvent.station != null)
                                fragment.lastEvent.station.setCurrentSongTitle(title);
                            songTitle.setVisibility(View.VISIBLE);
                            // Hide progress bar, show title text-view
                            ProgressBar progress = NowPlayFragment.getBinding(fragment).progressBar;
                            progress.setVisibility(View.GONE);
                        }
                    }
                }
                else {
                    // An empty title clears the view and the station's title in any playback
                    // state.
                    NowPlayFragment.getBinding(fragment).songTitle.setText("");
                    // The progress bar is left as it is.
                    if (fragment.lastEvent != null && fragment.lastEvent.station != null)
                        fragment.lastEvent.station.setCurrentSongTitle("");
                }
            }
        });
	}
}
