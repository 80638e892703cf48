package io.valnolix.radio.kg.helpers

import android.content.Context
import android.widget.SeekBar
import app.volume.AudioVolumeControl
import app.volume.PlayerVolumeController
import app.volume.VolumeController
import com.google.android.gms.cast.framework.CastSession

/**
 * Binds the now-playing volume bar to the device's music volume, or to the cast device's volume while a cast session
 * is given: the bar shows each level the controller reports, and moving it sets the level.
 */
class SeekBarCastVolumeController(
    private val seekBar: SeekBar,
    context: Context,
    castSession: CastSession?
) : VolumeController.VolumeListener, SeekBar.OnSeekBarChangeListener {

    @JvmField
    val volumeController: VolumeController =
        if (castSession != null) PlayerVolumeController(castSession, this) else AudioVolumeControl(context, this)

    val isCasting = castSession != null

    init {
        seekBar.setOnSeekBarChangeListener(this)
    }

    fun register() = volumeController.register()

    fun unregister() = volumeController.unregister()

    override fun onVolumeChanged(current: Int, max: Int) {
        seekBar.max = max
        seekBar.progress = current
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) volumeController.setVolume(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
}
