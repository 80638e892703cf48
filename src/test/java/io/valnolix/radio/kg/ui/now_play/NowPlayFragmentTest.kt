/*
 * Tests of the now-playing screen, built on StationServerTest. openPlaying taps the first row,
 * checks that only an a.play intent was started, and posts the playing event itself instead of
 * running PlayerService. The tests then drive the screen's buttons, the volume bar against the
 * shadowed AudioManager, and the song-title polling. The looper is advanced with nextPoll wherever
 * a status poll is needed.
 */
package io.valnolix.radio.kg.ui.now_play

import android.media.AudioManager
import android.view.View
import android.widget.SeekBar
import android.widget.ViewFlipper
import io.valnolix.radio.kg.R
import io.valnolix.radio.kg.service.PlayerService
import io.valnolix.radio.kg.ui.main.MainFragment
import io.valnolix.radio.kg.ui.radio.StationServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NowPlayFragmentTest : StationServerTest() {
    /**
     * Robolectric's AudioManager keeps stream volumes in memory, so values set here are read back
     * by the screen.
     */
    private val audio get() = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)

    /** Opens the now-playing screen on the first station, playing (the a.play intent is left unrun). */
    private fun openPlaying() {
        start()
        tapRow(0)
        assertEquals(listOf("a.play"), startedActions())
        // The posted station is the one the tap put at the head of PlayerService.playList, so the
        // screen shows the tapped station.
        post(1, 3, PlayerService.playList[0])
    }

    @Test
    fun nowPlayingScreenControlsThePlayer() {
        // The volume is set before the screen opens, because the bar takes its initial progress
        // from the stream when it is created.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0)
        openPlaying()
        assertEquals("Station 1", text(R.id.station_title))
        nextPoll()
        waitUntil { text(R.id.song_title) == "Hello world" }
        assertEquals(1, activity.findViewById<ViewFlipper>(R.id.flipper).displayedChild)

        assertEquals(R.drawable.ic_big_pause, image(R.id.action_play_pause))
        click(R.id.action_play_pause)
        // The icon flips on the click itself, before any new event arrives.
        assertEquals(R.drawable.ic_big_play, image(R.id.action_play_pause))
        post(2, 3, PlayerService.playList[0])
        click(R.id.action_play_pause)
        assertEquals(R.drawable.ic_big_pause, image(R.id.action_play_pause))
        click(R.id.action_previous)
        click(R.id.action_next)
        assertEquals(listOf("a.pause", "a.play", "a.prev", "a.next"), startedActions())

        val bar = activity.findViewById<SeekBar>(R.id.volumebar)
        assertEquals(7 to audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.progress to bar.max)
        // The listener is called directly with fromUser true, as a drag on the bar would call it.
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 3, true)
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        click(R.id.volumeon)
        // volumeon sets the stream to its maximum and volumeoff sets it to 0.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        click(R.id.volumeoff)
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        click(R.id.arrow_back)
        assertTrue(screen() is MainFragment)
    }

    @Test
    fun songTitleComesFromEachStatusShapeAndStopsWithTheScreen() {
        openPlaying()
        checkTitleShapes(R.id.song_title)

        // Back on the main screen only the panel polls, and it follows the station now playing
        status = """{"title":"panel"}"""
        click(R.id.arrow_back)
        waitUntil { text(R.id.song_title) == "Panel" }
        // From here the station-1 count must stay fixed, because the panel switches its polling to
        // station 2.
        val polls = statusRequests(1)
        post(1, 3, PlayerService.playList[1])
        // The new event makes the panel poll station 2 right away, and each further 10-second step
        // adds one request.
        waitUntil { statusRequests(2) == 1 }
        nextPoll()
        waitUntil { statusRequests(2) == 2 }
        Thread.sleep(300)
        assertEquals(polls, statusRequests(1))
    }

    @Test
    fun whileBufferingTheProgressShowsAndTheTitleWaits() {
        openPlaying()
        post(1, 2, PlayerService.playList[0])
        nextPoll()
        // The view model already holds the raw title, but the view keeps it empty while the state
        // is 2, which is buffering.
        waitUntil { (screen() as NowPlayFragment).viewModel.songTitle.value == "hello WORLD" }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progressbar).visibility)
        assertEquals("", text(R.id.song_title))
        assertEquals(R.drawable.ic_big_pause, image(R.id.action_play_pause))
        click(R.id.action_play_pause)
        assertEquals(listOf("a.pause"), startedActions())

        post(1, 3, PlayerService.playList[0])
        nextPoll()
        // Once state 3 arrives, the title shows with only its first letter capitalised: "hello
        // WORLD" becomes "Hello world".
        waitUntil { text(R.id.song_title) == "Hello world" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressbar).visibility)
    }
}
