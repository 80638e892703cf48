/*
 * Three shared, stateless listeners turn clicks into playback calls: PLAY starts and PAUSE pauses.
 * STOP_LOADING also marks the sticky PlayerEvent idle with action 2 before pausing, like the
 * now-playing pause button but without changing any view.
 */
package unnamed;

import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.playback.AppExtensionsKt;

import app.placeholder.PlayerEvent;

import org.greenrobot.eventbus.EventBus;

public final class PlaybackClickListener implements View.OnClickListener {
    public static final PlaybackClickListener PLAY = new PlaybackClickListener(0);
    public static final PlaybackClickListener PAUSE = new PlaybackClickListener(1);
    public static final PlaybackClickListener STOP_LOADING = new PlaybackClickListener(2);
    /**
     * Fixed at construction. The constants use 0, 1 and 2, and any other value throws a
     * NullPointerException on click.
     */
    public final int index;

    public PlaybackClickListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        if (index == 0) {
            AppExtensionsKt.startPlayback();
        } else if (index == 1) {
            AppExtensionsKt.pausePlayback();
        } else if (index == 2) {
            EventBus.getDefault().getStickyEvent(PlayerEvent.class).action = 2;
            EventBus.getDefault().getStickyEvent(PlayerEvent.class).playbackState = Player.STATE_IDLE;
            AppExtensionsKt.pausePlayback();
        } else {
            throw null;
        }
    }
}
