/*
 * Base for volume sources that report a current step and a maximum to the listener given at
 * construction; subclasses define register, unregister, setVolume and the maximum.
 */
package app.volume;

import androidx.annotation.NonNull;

public abstract class VolumeController {

    public final VolumeListener volumeListener;

    public VolumeController(@NonNull VolumeListener listener) {
        this.volumeListener = listener;
    }

    public abstract void register();

    public abstract void unregister();

    public abstract void setVolume(int volume);

    public abstract int getMaxVolume();

    public interface VolumeListener {
        void onVolumeChanged(int current, int max);
    }
}
