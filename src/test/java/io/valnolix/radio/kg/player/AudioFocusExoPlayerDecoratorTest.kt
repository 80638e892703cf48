/*
 * Tests how AudioFocusExoPlayerDecorator reacts to focus changes, using Robolectric's shadow
 * AudioManager. Setting playWhenReady to true on the decorator requests focus. Each test calls the
 * listener recorded in that request directly to feed in focus changes. It then reads back the
 * decorator's playWhenReady and the wrapped player's volume.
 */
package io.valnolix.radio.kg.player

import android.media.AudioManager
import android.os.Looper
import androidx.media.AudioAttributesCompat
import com.google.android.exoplayer2.SimpleExoPlayer
import io.valnolix.radio.kg.AppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The decorator as PlayerService builds it, over a real SimpleExoPlayer; the focus listener is the one it gave the
 * AudioManager. */
@RunWith(RobolectricTestRunner::class)
class AudioFocusExoPlayerDecoratorTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val audioManager = app.getSystemService(AudioManager::class.java)
    /**
     * Each test runs on a new instance, so every test gets its own real player, which release()
     * frees afterwards.
     */
    private val exoPlayer = SimpleExoPlayer.Builder(app).build()
    private val player = AudioFocusExoPlayerDecorator(
        AudioAttributesCompat.Builder().setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
            .setUsage(AudioAttributesCompat.USAGE_MEDIA).build(),
        audioManager, exoPlayer
    )

    @After
    fun release() = exoPlayer.release()

    /**
     * This always fires the listener of the most recent request, so after a new request it is the
     * newer listener that gets called.
     */
    private fun focus(change: Int) = shadowOf(audioManager).lastAudioFocusRequest.listener.onAudioFocusChange(change)

    @Test
    fun transientLossesPauseOrDuckUntilTheNextGain() {
        player.playWhenReady = true
        focus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        assertFalse(player.playWhenReady)
        focus(AudioManager.AUDIOFOCUS_GAIN)
        assertTrue(player.playWhenReady)

        focus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        // Ducking lowers the volume to 0.2 and keeps playWhenReady true. The next gain brings the
        // volume back to 1.0.
        assertEquals(0.2f, exoPlayer.volume)
        assertTrue(player.playWhenReady)
        focus(AudioManager.AUDIOFOCUS_GAIN)
        assertEquals(1.0f, exoPlayer.volume)

        // paused by the user during a transient loss: neither a duck nor the gain plays again
        focus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        player.playWhenReady = false
        // With playback already off, the duck leaves the volume at 1.0 and the gain does not start
        // playback again.
        focus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        assertEquals(1.0f, exoPlayer.volume)
        focus(AudioManager.AUDIOFOCUS_GAIN)
        assertFalse(player.playWhenReady)
    }

    @Test
    fun aDeniedRequestLeavesPlaybackOff() {
        // The shadow answers the next request with FAILED, and the decorator then keeps
        // playWhenReady false.
        shadowOf(audioManager).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        player.playWhenReady = true
        assertFalse(player.playWhenReady)
    }

    @Test
    fun aFullLossPausesUntilOtherAudioStops() {
        player.playWhenReady = true
        // The request is captured before the loss, so a later new request can be told apart from
        // it by identity.
        val request = shadowOf(audioManager).lastAudioFocusRequest
        shadowOf(audioManager).setIsMusicActive(true)
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)

        assertFalse(player.playWhenReady)
        assertNotNull(shadowOf(audioManager).lastAbandonedAudioFocusRequest)
        // Real sleep plus idling gives any delayed retry a chance to run while music is still
        // active. No new request may appear in that time.
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(request, shadowOf(audioManager).lastAudioFocusRequest)
        shadowOf(audioManager).setIsMusicActive(false)
        // Once the other audio stops, the decorator requests focus again and resumes. waitUntil
        // pumps the looper until that happens.
        waitUntil { player.playWhenReady }
        assertNotSame(request, shadowOf(audioManager).lastAudioFocusRequest)
    }
}
