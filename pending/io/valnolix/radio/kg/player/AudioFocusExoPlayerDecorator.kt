package io.valnolix.radio.kg.player

import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.util.Log

import androidx.media.AudioAttributesCompat

import com.google.android.exoplayer2.ExoPlaybackException

import l.b.b.b.e1.b0
import l.b.b.b.g1.h
import l.b.b.b.k0
import l.b.b.b.m0
import l.b.b.b.s0
import l.b.b.b.z

/**
 * Every z member not overridden here goes straight to player; audio focus handling and listener
 * fan-out are layered on top.
 */
class AudioFocusExoPlayerDecorator(
    private val audioAttributes: AudioAttributesCompat,
    private val audioManager: AudioManager,
    private val player: s0
) : z by player {

    /**
     * Set by requestFocus and, on transient loss, from h(); a GAIN resumes playback when this or
     * h() is true, then clears it.
     */
    private var hasFocus = false
    /**
     * Holds listeners added through p, without duplicates; player callbacks reach them only
     * through ListenerForwarder.
     */
    private val listeners = mutableListOf<m0.a>()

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
                // b(false) pauses and abandons focus; the thread polls isMusicActive until other
                // audio stops, then asks for focus again.
                AudioManager.AUDIOFOCUS_LOSS -> {
                    b(false)
                    // Wait until other audio stops, then take the focus back
                    val t = Thread(object : Runnable {
                        override fun run() {
                            do {
                            } while (audioManager.isMusicActive)
                            requestFocus()
                        }
                    })
                    t.start()
                }
                // Remembers h() so the next GAIN can resume playback.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    hasFocus = h()
                    player.b(false)
                }
                AudioManager.AUDIOFOCUS_GAIN -> {
                    if (hasFocus || h()) {
                        player.b(true)
                        player.E(1.0f)
                    }
                    hasFocus = false
                }
                // Passes 0.2 to player.E only when h() is true; a GAIN passes 1.0 again.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    if (h()) player.E(0.2f)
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
        val audioAttributes: android.media.AudioAttributes = audioAttributes.a.b() as android.media.AudioAttributes
        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).run {
            setAudioAttributes(audioAttributes)
            setOnAudioFocusChangeListener(focusChangeListener)
            build()
        }
    }

    private inner class ListenerForwarder : m0.a {
        override fun c() {
            listeners.forEach {
                it.c()
            }
        }

        /**
         * Listeners receive h() in place of the player's playWhenReady value.
         */
        override fun f(playWhenReady: Boolean, playbackState: Int) {
            val isPlaying = h()
            listeners.forEach {
                it.f(isPlaying, playbackState)
            }
        }

        override fun g(isLoading: Boolean) {
            listeners.forEach {
                it.g(isLoading)
            }
        }

        override fun h(repeatMode: Int) {
            listeners.forEach {
                it.h(repeatMode)
            }
        }

        override fun l0(reason: Int) {
            listeners.forEach {
                it.l0(reason)
            }
        }

        override fun m(error: ExoPlaybackException) {
            listeners.forEach {
                it.m(error)
            }
        }

        override fun u(trackGroups: b0, trackSelections: h) {
            listeners.forEach {
                it.u(trackGroups, trackSelections)
            }
        }

        override fun x(isPlaying: Boolean) {
            listeners.forEach {
                it.x(isPlaying)
            }
        }

        override fun z(playbackParameters: k0) {
            listeners.forEach {
                it.z(playbackParameters)
            }
        }

    }

    /**
     * Registered with player once, at construction; later p and z calls only change the local
     * list.
     */
    private val forwardingListener = ListenerForwarder().also { player.p(it) }

    override fun S(repeatMode: Int) {
        player.S(repeatMode)
    }

    override fun b(enabled: Boolean) {
        if (enabled) requestFocus()
        else {
            if (hasFocus) hasFocus = false
            player.b(false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest)
            } else {
                audioManager.abandonAudioFocus(focusChangeListener)
            }
        }
    }

    override fun i(enabled: Boolean) {
        player.i(enabled)
    }

    /**
     * hasFocus is set and GAIN is handled whatever res is; a denial is only logged.
     */
    private fun requestFocus() {
        val res = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(audioFocusRequest)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(
                focusChangeListener,
                audioAttributes.a.a(),
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
        hasFocus = true
        focusChangeListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        if (res != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.i(TAG, "Playback not started: Audio focus request denied - %d".format(res))
        }
    }

    /**
     * Focus is released through b(false) before false is passed to player.j.
     */
    override fun stop() {
        b(false)
        player.j(false)
    }

    /**
     * A listener already in the list is skipped, so it gets each callback once.
     */
    override fun p(listener: m0.a) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun z(listener: m0.a) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    companion object {
        private const val TAG = "AFExoPlayerDecorator"
    }
}
