/*
 * Tests of the now-playing panel on the main screen, built on StationServerTest's local server and
 * stations. Each test posts sticky PlayerEvents as PlayerService would and then reads the panel's
 * views. Panel clicks are checked through the PlayerService intents they start, with
 * startedActions, and never through a running service. The action/state pairs posted show their
 * effects here: action 1 with state 3 gives the playing look, action 2 gives the paused look,
 * state 2 shows the progress bar, and action 3 with state 4 hides the panel.
 */
package io.valnolix.radio.kg.ui.main

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.placeholder.PlayerEvent
import io.gresse.hugo.vumeterlibrary.VuMeterView
import io.valnolix.radio.kg.R
import io.valnolix.radio.kg.data.repository.Repository
import io.valnolix.radio.kg.data.result.Status
import io.valnolix.radio.kg.ui.now_play.NowPlayFragment
import io.valnolix.radio.kg.ui.radio.StationServerTest
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NowPlayPanelTest : StationServerTest() {
    /**
     * Looking up inside R.id.panel keeps ids such as logo or station_number from resolving to
     * another view with the same id.
     */
    private fun <T : View> panel(id: Int): T = activity.findViewById<View>(R.id.panel).findViewById(id)
    private fun vuMeter() = panel<VuMeterView>(R.id.vumeter)
    private fun visibility(id: Int) = panel<View>(id).visibility

    @Test
    fun panelShowsThePlayingStationAndDrivesThePlayer() {
        start()
        val station = station(0)
        post(1, 3, station)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.now_play_panel).visibility)
        assertEquals("Station 1" to "101.1", text(R.id.station) to panel<TextView>(R.id.station_number).text.toString())
        assertEquals(24, (panel<ImageView>(R.id.logo).drawable as BitmapDrawable).bitmap.width)
        // The VU meter is in state 2 while the station plays, and in 0 after the pause event.
        assertEquals(2, vuMeter().currentState)
        assertEquals(R.drawable.ic_small_pause, image(R.id.play))
        waitUntil { text(R.id.song_title) == "Hello world" }

        click(R.id.play_container)
        post(2, 3, station)
        assertEquals(0, vuMeter().currentState)
        assertEquals(R.drawable.ic_small_play, image(R.id.play))
        click(R.id.play_container)
        // Neither click changes playback directly; each only starts a service intent. The second
        // click asks for play because the posted event says paused.
        assertEquals(listOf("a.pause", "a.play"), startedActions())

        click(R.id.fav_container)
        assertEquals(R.drawable.ic_panel_heart_selected, image(R.id.add_favorites))
        val stored = values(GlobalContext.get().get<Repository>().getAllStations())
        // The heart also saves the flag, so this waits for a successful Repository read in which
        // station 1 is a favourite.
        waitUntil { stored.lastOrNull()?.takeIf { it.status == Status.SUCCESS }?.data?.single { it.id == 1 }?.favorites == true }

        click(R.id.now_play_panel)
        assertTrue(screen() is NowPlayFragment)
    }

    @Test
    fun panelFollowsEachPlayerState() {
        start()
        val station = station(0)
        post(1, 2, station)
        // While buffering, the progress bar takes the VU meter's place.
        assertEquals(View.GONE to View.VISIBLE, visibility(R.id.vumeter) to visibility(R.id.progressbar))
        assertEquals(R.drawable.ic_small_pause, image(R.id.play))
        // pausing while buffering marks the sticky event paused before the service answers
        click(R.id.play_container)
        assertEquals(listOf("a.pause"), startedActions())
        val event = EventBus.getDefault().getStickyEvent(PlayerEvent::class.java)
        // The click rewrites the sticky event itself, to action 2 with playback state 1, without
        // waiting for a new post.
        assertEquals(2 to 1, event.action to event.playbackState)

        post(2, 1, station)
        assertEquals(0 to View.GONE, vuMeter().currentState to visibility(R.id.progressbar))
        assertEquals(R.drawable.ic_small_play, image(R.id.play))
        post(1, 3, station.copy(favorites = true))
        // Posting a copy flagged as favourite updates the heart along with the play state.
        assertEquals(2 to View.VISIBLE, vuMeter().currentState to visibility(R.id.vumeter))
        assertEquals(View.GONE, visibility(R.id.progressbar))
        assertEquals(R.drawable.ic_panel_heart_selected, image(R.id.add_favorites))
        // however many events came, one poller asks for the status once a poll
        idle()
        // The sleep lets requests already in flight reach the server before the count is taken.
        Thread.sleep(500)
        val polls = statusRequests(1)
        // nextPoll advances the main looper by 10 seconds. Exactly one more status request must
        // follow, so the several events above did not start several pollers.
        nextPoll()
        Thread.sleep(500)
        assertEquals(polls + 1, statusRequests(1))
        post(3, 4, station)
        // Action 3 with playback state 4 hides the whole panel.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.now_play_panel).visibility)
    }

    @Test
    fun panelSongTitleFromEachStatusShape() {
        start()
        post(1, 3, station(0))
        waitUntil { text(R.id.song_title) == "Hello world" }
        // On the main screen, the first song_title view is the panel's, so the shared checks read
        // the panel.
        checkTitleShapes(R.id.song_title)
    }
}
