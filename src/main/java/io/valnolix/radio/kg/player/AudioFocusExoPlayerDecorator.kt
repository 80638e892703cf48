package io.valnolix.radio.kg.player

import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.util.Log

import androidx.media.AudioAttributesCompat

import com.google.android.exoplayer2.ExoPlaybackException

import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ExoPlayer

/**
 * Every ExoPlayer member not overridden here goes straight to player; audio focus handling and listener
 * fan-out are layered on top.
 */
class AudioFocusExoPlayerDecorator(
    private val audioAttributes: AudioAttributesCompat,
    private val audioManager: AudioManager,
    private val player: SimpleExoPlayer
) : ExoPlayer by player {

    /**
     * Set by requestFocus and, on transient loss, from playWhenReady; a GAIN resumes playback when
     * this or playWhenReady is true, then clears it.
     */
    private var hasFocus = false
    /**
     * Holds listeners added through addListener, without duplicates; player callbacks reach them only
     * through ListenerForwarder.
     */
    private val listeners = mutableListOf<Player.EventListener>()

    private val focusChangeListener = object : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            Log.i(TAG, "AudioManager.Mode = " + when (val mode = audioManager.mode) {
                AudioManager.MODE_CURRENT -> "MODE_CURRENT"
                AudioManager.MODE_INVALID -> "MODE_INVALID"
                AudioManager.MODE_IN_CALL -> "MODE_IN_CALL"
                AudioManager.MODE_IN_COMMUNICATION -> "MODE_IN_COMMUNICATION"
                AudioManager.MODE_NORMAL -> "MODE_NORMAL"
                AudioManager.MODE_RINGTONE -> "MODE_RINGTONE"
                else -> "unknown mode ($mode)"
            })
            Log.i(TAG, "AudioManager.Mode focus = %d".format(focusChange))
            when (focusChange) {
                // Pausing also abandons focus; the thread polls isMusicActive until other
                // audio stops, then asks for focus again.
                AudioManager.AUDIOFOCUS_LOSS -> {
                    playWhenReady = false
                    // Wait until other audio stops, then take the focus back
                    val waitThread = Thread(object : Runnable {
                        override fun run() {
                            do {
                                Thread.sleep(100) // polls, rather than spinning a core, while the other audio plays
                            } while (audioManager.isMusicActive)
                            // back on the player's thread: ExoPlayer throws when called from any other
                            Handler(player.applicationLooper).post {
                                requestFocus()
                            }
                        }
                    })
                    waitThread.start()
                }
                // Remembers playWhenReady so the next GAIN can resume playback.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    hasFocus = playWhenReady
                    player.playWhenReady = false
                }
                AudioManager.AUDIOFOCUS_GAIN -> {
                    if (hasFocus || playWhenReady) {
                        player.playWhenReady = true
                        player.volume = 1.0f
                    }
                    hasFocus = false
                }
                // Sets the volume to 0.2 only while playWhenReady is true; a GAIN sets 1.0 again.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    if (playWhenReady) player.volume = 0.2f
                }
                else -> {
                }
            }
        }
    }

    /**
     * Lazy, so the request is only built when one of the API 26+ branches reads it.
     */
    private val audioFocusRequest by lazy {
        val audioAttributes: android.media.AudioAttributes = audioAttributes.unwrap() as android.media.AudioAttributes
        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).run {
            setAudioAttributes(audioAttributes)
            setOnAudioFocusChangeListener(focusChangeListener)
            build()
        }
    }

    private inner class ListenerForwarder : Player.EventListener {
        override fun onSeekProcessed() {
            listeners.forEach {
                it.onSeekProcessed()
            }
        }

        /**
         * Listeners receive this decorator's playWhenReady in place of the player's value.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            val isPlaying = this@AudioFocusExoPlayerDecorator.playWhenReady
            listeners.forEach {
                it.onPlayerStateChanged(isPlaying, playbackState)
            }
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            listeners.forEach {
                it.onLoadingChanged(isLoading)
            }
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            listeners.forEach {
                it.onRepeatModeChanged(repeatMode)
            }
        }

        override fun onPositionDiscontinuity(reason: Int) {
            listeners.forEach {
                it.onPositionDiscontinuity(reason)
            }
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            listeners.forEach {
                it.onPlayerError(error)
            }
        }

        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
            listeners.forEach {
                it.onTracksChanged(trackGroups, trackSelections)
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            listeners.forEach {
                it.onIsPlayingChanged(isPlaying)
            }
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            listeners.forEach {
                it.onPlaybackParametersChanged(playbackParameters)
            }
        }

    }

    /**
     * Registered with player once, at construction; later addListener and removeListener calls only change the local
     * list.
     */
    private val forwardingListener = ListenerForwarder().also { player.addListener(it) }

    override fun setRepeatMode(repeatMode: Int) {
        player.repeatMode = repeatMode
    }

    override fun setPlayWhenReady(enabled: Boolean) {
        if (enabled) requestFocus()
        else {
            if (hasFocus) hasFocus = false
            player.playWhenReady = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest)
            } else {
                audioManager.abandonAudioFocus(focusChangeListener)
            }
        }
    }

    override fun setShuffleModeEnabled(enabled: Boolean) {
        player.shuffleModeEnabled = enabled
    }

    /**
     * Only a granted request sets hasFocus and handles GAIN; a denial is logged and playback stays off.
     */
    private fun requestFocus() {
        val res = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(audioFocusRequest)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(
                focusChangeListener,
                audioAttributes.legacyStreamType,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
        if (res != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.i(TAG, "Playback not started: Audio focus request denied - %d".format(res))
            return
        }
        hasFocus = true
        focusChangeListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
    }

    /**
     * Focus is released through setPlayWhenReady(false) before false is passed to player.stop.
     */
    override fun stop() {
        playWhenReady = false
        player.stop(false)
    }

    /**
     * A listener already in the list is skipped, so it gets each callback once.
     */
    override fun addListener(listener: Player.EventListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: Player.EventListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    companion object {
        private const val TAG = "AFExoPlayerDecorator"
    }
}
