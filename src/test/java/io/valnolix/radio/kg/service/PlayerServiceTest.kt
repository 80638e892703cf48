/*
 * Runs PlayerService end to end under Robolectric against an in-process HTTP server on a free
 * local port. play() does what the list screen does, then builds the service from the intent the
 * app started. Later commands go through send(). The service's state is read from four places: the
 * sticky PlayerEvent on the default EventBus, the MediaSession playback state, the foreground
 * notification with id 1, and the paths the server saw. After each test, exitAndDestroy sends
 * a.exit and destroys the service, releases the held request, and stops the server and its
 * threads.
 */
package io.valnolix.radio.kg.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.support.v4.media.session.PlaybackStateCompat
import app.placeholder.SleepTimerEvent
import app.placeholder.PlayerEvent
import app.player.SwitchingPlayer
import com.google.android.exoplayer2.Player
import com.google.android.playback.playStation
import com.sun.net.httpserver.HttpServer
import common.utils.clearSleepTimer
import io.valnolix.radio.kg.App
import io.valnolix.radio.kg.AppTest
import io.valnolix.radio.kg.MainActivity
import io.valnolix.radio.kg.models.Station
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** PlayerService started with intents as Android starts it, playing streams that a local HTTP server serves. */
@RunWith(RobolectricTestRunner::class)
class PlayerServiceTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Synchronized because server threads from the pool add paths while the test thread reads
     * them.
     */
    private val hits = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Counted down only in exitAndDestroy and in the track test, so a /hold request blocks its
     * server thread until then or for at most 10 seconds.
     */
    private val held = CountDownLatch(1)
    private val pool = Executors.newCachedThreadPool()

    /** "/hold" answers only when the test ends; *.m3u8 is an HLS media playlist; the rest is MP3 (20 frames for /short*). */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The cached pool lets the /hold handler block one thread while other requests are still
        // served.
        executor = pool
        createContext("/") { exchange ->
            val path = exchange.requestURI.path.also { hits.add(it) }
            // The result of await is ignored: after 10 seconds the body is sent anyway.
            if (path == "/hold") held.await(10, TimeUnit.SECONDS)
            // The playlist lists one 2-second segment, seg0.ts, which is resolved against the
            // playlist URL. For /live.m3u8 the next request is /seg0.ts, which gets the MP3 body
            // because it does not end in .m3u8.
            val body = if (path.endsWith(".m3u8")) {
                "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF:2.0,\nseg0.ts\n#EXT-X-ENDLIST\n".toByteArray()
            } else {
                // MPEG-1 layer III frames, 128 kbit/s at 44.1 kHz: 417 bytes, 26 ms each
                ByteArray(417 * (if (path.startsWith("/short")) 20 else 100)) { i ->
                    when (i % 417) { 0 -> 0xFF; 1 -> 0xFB; 2 -> 0x90; else -> 0 }.toByte()
                }
            }
            // The response has a fixed length, so the stream ends after the body. For /short* that
            // is 20 frames, about 520 ms of audio.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private lateinit var controller: ServiceController<PlayerService>
    private var destroyed = false

    @After
    fun exitAndDestroy() {
        // Skipped when the test has already destroyed the service or never started one.
        if (::controller.isInitialized && !destroyed) send("a.exit").destroy()
        held.countDown()
        server.stop(0)
        pool.shutdownNow()
    }

    private fun station(id: Int, path: String) = Station(
        id, 1, hashMapOf("en" to "Station $id", "ru" to "Stantsiya $id"), "http://127.0.0.1:${server.address.port}$path",
        null, null, hashMapOf("little" to "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="), "10$id"
    )

    /** As the list screen does: hands over the playlist and index, then the app's playStation; the service is started
     * with the intent that call sent. */
    private fun play(station: Station, list: ArrayList<Station> = arrayListOf(station)): PlayerService {
        PlayerService.playList = list
        PlayerService.currentPosition = list.indexOf(station)
        playStation(app, station)
        // nextStartedService is the intent that playStation sent. The first start uses startId 1,
        // and later commands use 2.
        controller = Robolectric.buildService(PlayerService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        return controller.get()
    }

    private fun send(intent: Intent) = controller.withIntent(intent).startCommand(0, 2)
    private fun send(action: String) = send(Intent(app, PlayerService::class.java).setAction(action))
    private fun saved(intent: PendingIntent) = shadowOf(intent).savedIntent
    private fun event() = EventBus.getDefault().getStickyEvent(PlayerEvent::class.java)
    private fun sessionState() = controller.get().mediaSession!!.controller.playbackState.state
    private fun notification() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
    /**
     * Moves Robolectric's paused main-looper clock forward by ms and runs what falls due, without
     * any real waiting.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Moves the fake clock in ExoPlayer's 10 ms work steps until [done], while the player loads on its own threads. */
    private fun advanceUntil(done: () -> Boolean) = waitUntil { done().also { if (!it) idle(10) } }

    @Test
    fun playingAStationRunsTheForegroundPlayerThatItsNotificationControls() {
        App.prefsStore!!.setLocale("ru")
        val first = station(1, "/one.mp3")
        val service = play(first, arrayListOf(first, station(2, "/two.mp3")))

        // READY comes only after the service has received the MP3 bytes. The hits check then shows
        // that the second station was not fetched.
        advanceUntil { event()?.playbackState == Player.STATE_READY }
        assertEquals(listOf("/one.mp3"), hits)
        // The event reports action 1 while playing; after the pause action below it reports 2.
        assertEquals(1, event().action)
        assertSame(first, event().station)
        // The field is private, so it is read by reflection. No cast player is attached in this
        // environment.
        val player = PlayerService::class.java.getDeclaredField("player").apply { isAccessible = true }.get(service) as SwitchingPlayer
        assertNull(player.castPlayer)
        assertFalse(event().casting)

        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        assertEquals("player_channel", notification().channelId)
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("player_channel"))
        assertEquals("Stantsiya 1", notification().extras.getString(Notification.EXTRA_TITLE))
        // The middle action toggles: it is a.pause while playing and a.play after a pause.
        assertEquals(listOf("a.prev", "a.pause", "a.next"), notification().actions.map { saved(it.actionIntent).action })

        // Sends the notification's own saved intent back to the service, as a tap on that button
        // would deliver it.
        send(saved(notification().actions[1].actionIntent))
        assertEquals(2, event().action)
        assertEquals("a.play", saved(notification().actions[1].actionIntent).action)

        // The content intent goes through the service, which then starts MainActivity.
        send(saved(notification().contentIntent))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        send("a.exit")
        assertEquals(PlayerService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(PlaybackStateCompat.STATE_NONE, sessionState())
    }

    @Test
    fun destroyingTheServiceReleasesItsPlayer() {
        // ExoPlayer plays on a thread with this name, so the count shows whether the player has
        // been released.
        fun playbackThreads() = Thread.getAllStackTraces().keys.count { it.name == "ExoPlayer:Playback" }
        val before = playbackThreads()
        play(station(1, "/one.mp3"))
        assertEquals(before + 1, playbackThreads())
        send("a.exit").destroy()
        destroyed = true
        // The thread ends only after release completes, so the count is polled.
        waitUntil { playbackThreads() == before }
    }

    @Test
    fun playerEventsComeBackFromAParcel() {
        val station = station(1, "/one.mp3")
        // Both the no-argument event and a fully filled one must equal themselves after a write
        // and read through a Parcel.
        for (event in listOf(PlayerEvent(), PlayerEvent(1, station, 3, arrayListOf(station), 0, true))) {
            val parcel = Parcel.obtain()
            event.writeToParcel(parcel, 0)
            // Rewinds to the start, since reading from the end position would find no data.
            parcel.setDataPosition(0)
            assertEquals(event, PlayerEvent.createFromParcel(parcel))
            parcel.recycle()
        }
    }

    @Test
    fun prevAndNextMoveThroughThePlaylistAndStopAtItsEnds() {
        val list = arrayListOf(station(1, "/1.mp3"), station(2, "/2.mp3"), station(3, "/3.mp3"))
        play(list[0], list)
        // nextStartedService is null when a command started nothing, which is how the ends of the
        // list show up.
        fun move(action: String): Intent? = send(action).let { shadowOf(app).nextStartedService }

        // At index 0, prev hands nothing over and the position stays at 0.
        assertNull(move("a.prev"))
        assertEquals(0, PlayerService.currentPosition)
        val handed = move("a.next")!!
        assertEquals(1, PlayerService.currentPosition)
        assertSame(list[1], PlayerService.currentStation)
        assertEquals("a.play", handed.action)
        move("a.next")
        // At the last index, next starts nothing and the position stays at 2.
        assertNull(move("a.next"))
        assertEquals(2, PlayerService.currentPosition)
        move("a.prev")
        assertEquals(1, PlayerService.currentPosition)

        // Sending the handed-over a.play intent makes the service fetch station 2's stream.
        send(handed)
        waitUntil { "/2.mp3" in hits }
    }

    @Test
    fun anM3u8StationGoesThroughHls() {
        play(station(1, "/live.m3u8"))
        advanceUntil { "/seg0.ts" in hits }
    }

    @Test
    fun anEndedStreamIsReplayedOnceAfter100Ms() {
        play(station(1, "/short.mp3"))
        // The short stream ends after about 520 ms of audio, and the session then reports STOPPED.
        advanceUntil { sessionState() == PlaybackStateCompat.STATE_STOPPED }
        // 80 ms later it is still stopped. 30 ms more passes the 100 ms mark, and the replay has
        // started.
        idle(80)
        assertEquals(PlaybackStateCompat.STATE_STOPPED, sessionState())
        idle(30)
        assertNotEquals(PlaybackStateCompat.STATE_STOPPED, sessionState())
        waitUntil { hits.size == 2 }
        // Extra fake and real time confirm that no third request follows.
        idle(150)
        Thread.sleep(300)
        assertEquals(listOf("/short.mp3", "/short.mp3"), hits)
    }

    @Test
    fun trackBroadcastReplaysOnlyWhileAutoPlayingAndNotReady() {
        play(station(1, "/hold"))
        waitUntil { hits.size == 1 } // the stream is held back, so the player stays BUFFERING
        app.sendBroadcast(Intent("track"))
        // While the player is not READY, a "track" broadcast replays the stream, which shows up as
        // a second request to /hold.
        waitUntil { hits.size == 2 }

        // a replay would put the player back to BUFFERING; the clock stands still, so it would stay there
        held.countDown()
        advanceUntil { event().playbackState == Player.STATE_READY }
        app.sendBroadcast(Intent("track"))
        idle(0)
        // Once READY, the broadcast neither replays nor changes the state.
        assertEquals(1 to Player.STATE_READY, event().action to event().playbackState)
        send("a.pause")
        app.sendBroadcast(Intent("track"))
        idle(0)
        // After the pause (action 2), the broadcast replays nothing either, so hits stay at 2.
        assertEquals(2 to Player.STATE_READY, event().action to event().playbackState)
        assertEquals(2, hits.size)
    }

    @Test
    fun sleepTimerStopsPlaybackAndTheServiceAtItsDeadline() {
        val store = App.prefsStore!!
        // The deadline stored before play is replaced after play, and posting SleepTimerEvent
        // makes the service take up the new deadline of 20 s.
        store.putLong("SLEEP_TIMER", System.currentTimeMillis() + 10_000)
        play(station(1, "/hold"))
        store.putLong("SLEEP_TIMER", System.currentTimeMillis() + 20_000)
        EventBus.getDefault().post(SleepTimerEvent())

        // 11 s passes the first deadline but not the second. The stream is still held, so the
        // session stays BUFFERING.
        idle(11_000)
        assertNull(shadowOf(app).nextStoppedService)
        assertEquals(PlaybackStateCompat.STATE_BUFFERING, sessionState())
        idle(10_000)
        assertEquals(PlayerService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(PlaybackStateCompat.STATE_NONE, sessionState())
        // Stopping at the deadline also resets the stored timer to 0.
        assertEquals(0L, store.getLong("SLEEP_TIMER"))

        store.putLong("SLEEP_TIMER", System.currentTimeMillis() + 10_000)
        EventBus.getDefault().post(SleepTimerEvent())
        // clearSleepTimer after the event cancels the timer, so passing its deadline stops
        // nothing.
        clearSleepTimer()
        idle(11_000)
        assertNull(shadowOf(app).nextStoppedService)
    }
}
