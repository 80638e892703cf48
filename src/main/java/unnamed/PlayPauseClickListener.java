/*
 * Drives the large play/pause button on the now-playing screen. Index 0 marks the sticky
 * PlayerEvent with action 2 and an idle playback state, shows the play icon, hides the progress
 * bar and pauses. Index 1 shows the pause icon and starts playback without touching the event.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.Player;
import com.google.android.playback.AppExtensionsKt;

import io.valnolix.radio.kg.R;
import app.placeholder.PlayerEvent;
import io.valnolix.radio.kg.ui.now_play.NowPlayFragment;

import org.greenrobot.eventbus.EventBus;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    public PlayPauseClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (index == 0) {
            // A PlayerEvent must already be posted as sticky, because getStickyEvent returns null
            // otherwise and this line throws.
            EventBus.getDefault().getStickyEvent(PlayerEvent.class).action = 2;
            EventBus.getDefault().getStickyEvent(PlayerEvent.class).playbackState = Player.STATE_IDLE;
            NowPlayFragment.getBinding((NowPlayFragment) this.owner).actionPlayPause.setImageResource(R.drawable.ic_big_play);
            ProgressBar progressBar = NowPlayFragment.getBinding((NowPlayFragment) this.owner).progressBar;
            // Gone, so the progress bar is hidden and takes no layout space.
            progressBar.setVisibility(View.GONE);
            AppExtensionsKt.pausePlayback();
        } else if (index == 1) {
            NowPlayFragment.getBinding((NowPlayFragment) this.owner).actionPlayPause.setImageResource(R.drawable.ic_big_pause);
            AppExtensionsKt.startPlayback();
        } else {
            // Any index other than 0 or 1 throws a NullPointerException.
            throw null;
        }
    }
}
