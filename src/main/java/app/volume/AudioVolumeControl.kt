/*
 * Reads, sets and watches the music stream volume through AudioManager and reports it to the
 * listener held by the parent controller. register reports the current level at once, then
 * observes system settings so later changes report the new level along with the maximum.
 * unregister removes that observer, so each register should be paired with an unregister.
 */
package app.volume

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.provider.Settings

class AudioVolumeControl(
    private val context: Context,
    listener: VolumeListener
) : VolumeController(listener) {
    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val volumeObserver: ContentObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // This fires for any change under system settings, not just volume, so the same level
            // can be reported more than once.
            volumeListener.onVolumeChanged(
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                maxVolume
            )
        }
    }

    override fun getMaxVolume(): Int = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    /**
     * FLAG_PLAY_SOUND makes the system play a tone at the new level, and the resulting settings
     * change reaches the observer.
     */
    override fun setVolume(volume: Int) {
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            volume,
            AudioManager.FLAG_PLAY_SOUND
        )
    }

    override fun register() {
        volumeListener.onVolumeChanged(
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
            maxVolume
        )
        // Passing true also matches descendant URIs, so per-stream volume entries under system
        // settings trigger the observer.
        context.applicationContext.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI, true, volumeObserver
        )
    }

    override fun unregister() {
        context.applicationContext.contentResolver.unregisterContentObserver(
            volumeObserver
        )
    }

}
