/*
 * Maps a Cast session's volume from 0.0 to 1.0 onto whole steps from 0 to 20 and reports changes
 * to a VolumeListener. register sends the current step at once and then subscribes to session
 * volume events; unregister removes that same listener.
 */
package app.volume;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.framework.CastSession;

import java.io.IOException;

public final class PlayerVolumeController extends VolumeController {

    public final double volumeStep = 0.05d;
    /**
     * 20 steps of 0.05 make exactly 1.0, the full Cast level.
     */
    public final int maxVolume = 20; // number of volume steps in full volume
    public final CastSession session;
    public final Cast.Listener sessionListener = new Cast.Listener() {

        @Override
        public void onVolumeChanged() {
            volumeListener.onVolumeChanged(getCurrentVolume(), maxVolume);
        }

    };

    public PlayerVolumeController(@NonNull CastSession castSession, @NonNull VolumeListener listener) {
        super(listener);
        this.session = castSession;
    }

    @Override
    public void register() {
        volumeListener.onVolumeChanged(getCurrentVolume(), maxVolume);
        if (sessionListener != null) {
            session.addCastListener(sessionListener);
        }
    }

    @Override
    public void unregister() {
        if (sessionListener != null) {
            session.removeCastListener(sessionListener);
        }
    }

    @Override
    public int getMaxVolume() {
        return maxVolume;
    }

    public int getCurrentVolume() {
        double volume = session.getVolume();
        // The result is truncated toward zero. For example, a session level of 0.37 gives 7.4 and
        // reports step 7.
        return (int) (volume / volumeStep);
    }

    @Override
    public void setVolume(int volume) {
        // Step 7 becomes 0.35. An IOException from the session is only printed, not rethrown.
        double level = volumeStep * volume;
        try {
            session.setVolume(level);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
