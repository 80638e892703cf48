/*
 * Handles the two cast volume buttons of the now-playing screen through the fragment's seek-bar
 * volume controller: index 0 raises the cast volume to its maximum and index 1 sets it to 0.
 */
package unnamed;

import android.view.View;

import io.valnolix.radio.kg.helpers.SeekBarCastVolumeController;
import io.valnolix.radio.kg.ui.now_play.NowPlayFragment;
import app.volume.VolumeController;

import kotlin.jvm.internal.Intrinsics;

public final class CastVolumeClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Must be a NowPlayFragment, or the cast fails on click.
     */
    public final Object owner;

    public CastVolumeClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (index == 0) {
            SeekBarCastVolumeController seekBarCastVolumeController = ((NowPlayFragment) this.owner).volumeController;
            // The controller is set after construction, so a click before it is set throws
            // Kotlin's uninitialized-property exception rather than a NullPointerException.
            if (seekBarCastVolumeController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("volumeController");
                throw null;
            }
            VolumeController volumeController = seekBarCastVolumeController.volumeController;
            volumeController.setVolume(volumeController.getMaxVolume());
        } else if (index == 1) {
            NowPlayFragment nowPlayFragment = (NowPlayFragment) this.owner;
            SeekBarCastVolumeController seekBarCastVolumeController = nowPlayFragment.volumeController;
            if (seekBarCastVolumeController != null) {
                seekBarCastVolumeController.volumeController.setVolume(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("volumeController");
                throw null;
            }
        } else {
            // Only indices 0 and 1 are handled, and any other value throws a NullPointerException.
            throw null;
        }
    }
}
