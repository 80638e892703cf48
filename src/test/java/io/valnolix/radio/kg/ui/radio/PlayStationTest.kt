/*
 * A shared base and tests for playing a station. StationServerTest starts a local HttpServer
 * before each test that answers status-json requests with the mutable status, .m3u8 paths with a
 * one-segment playlist, and every other path with audio frames, recording each path it serves.
 * start() writes the stations file pointing at that server and launches MainActivity. The helpers
 * then tap, click, post events and count status polls on the main looper. PlayStationTest checks
 * that tapping a row builds the playlist, records a.play, streams the file once the recorded
 * service runs, and handles an HLS stream.
 */
package io.valnolix.radio.kg.ui.radio

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.placeholder.PlayerEvent
import app.ui.stations.StationAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.sun.net.httpserver.HttpServer
import io.valnolix.radio.kg.AppTest
import io.valnolix.radio.kg.MainActivity
import io.valnolix.radio.kg.R
import io.valnolix.radio.kg.models.Station
import io.valnolix.radio.kg.service.PlayerService
import io.valnolix.radio.kg.ui.main.MainFragment
import io.valnolix.radio.kg.ui.now_play.NowPlayFragment
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base of the player-screen tests: a local HTTP server serving the streams and the Icecast status-json, a stations.json
 * in a temp folder pointing at it (read by the Firestore stand-in), and MainActivity started on it.
 */
abstract class StationServerTest : AppTest() {
    /**
     * The server thread appends while the test thread reads, so the list has to allow concurrent
     * access.
     */
    val requests: MutableList<String> = CopyOnWriteArrayList()
    /** The status-json body; "500" answers with that HTTP error. */
    @Volatile var status = """{"icestats":{"source":{"title":"hello WORLD"}}}"""
    /**
     * Port 0 lets the system pick a free port, which start() reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Only services started through runRecordedService are recorded here, and stopServer sends
     * each of them the exit action.
     */
    private val services = mutableListOf<ServiceController<PlayerService>>()
    private val dir = Files.createTempDirectory("stations").toFile()
    lateinit var activity: MainActivity

    @Before
    fun startServer() {
        // MPEG-1 layer III frames (128 kbit/s, 44.1 kHz) of silence
        val frame = ByteArray(417).also { it[0] = -1; it[1] = -5; it[2] = -112 }
        // The single frame is copied 200 times back to back to make one body.
        val mp3 = ByteArray(417 * 200).also { for (i in 0 until 200) frame.copyInto(it, i * 417) }
        // A single context on "/" handles every path, and each request's path is recorded before
        // the answer is sent.
        server.createContext("/") { ex ->
            val path = ex.requestURI.path
            requests.add(path)
            val body = when {
                path.endsWith("status-json.xsl") -> status.toByteArray()
                path.endsWith(".m3u8") -> "#EXTM3U\n#EXT-X-TARGETDURATION:5\n#EXTINF:5.0,\nsegment.mp3\n#EXT-X-ENDLIST\n".toByteArray()
                else -> mp3
            }
            // Only .xsl requests get the 500 status, and the body then is the literal text "500";
            // the streams keep answering 200.
            ex.sendResponseHeaders(if (status == "500" && path.endsWith(".xsl")) 500 else 200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        // The playlist, current station and position are static, so they are reset and an earlier
        // test's playlist cannot carry over.
        PlayerService.playList = ArrayList(); PlayerService.currentStation = null; PlayerService.currentPosition = 0
        // Clearing the logged events lets the tests assert exact event counts.
        FirebaseAnalytics.getLoggedEvents().clear()
    }

    @After
    fun stopServer() {
        // each service that a test ran exits and is destroyed, as the user's exit ends it
        services.forEach { it.withIntent(Intent(activity, PlayerService::class.java).setAction("a.exit")).startCommand(0, 2).destroy() }
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0)
        System.clearProperty("firestore.dir")
        dir.deleteRecursively()
    }

    /** Writes stations "Station n" (number 10n.1, metadata at /meta n/) streaming [urls], and starts MainActivity. */
    fun start(vararg urls: String = arrayOf("one.mp3", "two.mp3")) {
        // The base URL uses the port actually bound, so the station URLs reach this server.
        val base = "http://127.0.0.1:${server.address.port}/"
        val logo = "iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAYAAADgdz34AAAATElEQVR42mNgGAzgqaXpf2yYJoZSxTJSDSfJEnINJ8oSSg3Hawm1DMdpydC2gNqGY1gyasEIsGA0o9G9PBq44pouFQ5dqky6VPrUAgADBHsuyi7DCgAAAABJRU5ErkJggg=="
        // For the default urls, this gives ids 1 and 2, numbers "101.1" and "102.1", and metadata
        // bases /meta1/ and /meta2/, whose status is polled at /metaN/status-json.xsl.
        val json = urls.mapIndexed { i, url ->
            """"${i + 1}": {"id": ${i + 1}, "category_id": 1, "title": {"en": "Station ${i + 1}", "ru": "Станция ${i + 1}"},
               "url": "$base$url", "metadata_url": "${base}meta${i + 1}/", "logo": {"little": "$logo"},
               "stationNumber": "10${i + 1}.1", "favorites": false, "popular": true}"""
        }.joinToString(",", "{", "}")
        File(dir, "stations.json").writeText(json)
        System.setProperty("firestore.dir", dir.path)
        // activity is set only here, so start() must run before any other helper.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        waitUntil { rows() != null }
    }

    /** The list of the "all stations" tab, once its rows are laid out. */
    fun rows(): RecyclerView? {
        // Before the pager exists there are no rows, and start() keeps waiting.
        val pager = activity.findViewById<ViewGroup?>(R.id.main_view_pager) ?: return null
        // The helper takes the pager child whose list holds the most items and gives null until
        // that list has laid out a row.
        return (0 until pager.childCount).map { pager.getChildAt(it).findViewById<RecyclerView>(R.id.recycler_stations) }
            .maxByOrNull { it.adapter?.itemCount ?: 0 }?.takeIf { it.childCount > 0 }
    }

    /**
     * The station comes from the adapter's data, in the order the list shows it.
     */
    fun station(row: Int): Station = (rows()!!.adapter as StationAdapter).stations[row]

    fun tapRow(row: Int) {
        rows()!!.getChildAt(row).performClick()
        idle()
    }

    fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    fun text(id: Int): String = activity.findViewById<TextView>(id).text.toString()

    /**
     * This returns the drawable's source resource id, so icons can be compared with R.drawable
     * constants.
     */
    fun image(id: Int): Int = shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Advancing the main looper's clock by 10 seconds runs the next scheduled status poll.
     */
    fun nextPoll() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

    /** Posts the sticky PlayerEvent as PlayerService does. */
    fun post(action: Int, playbackState: Int, station: Station) =
        EventBus.getDefault().postSticky(PlayerEvent(action, station, playbackState, PlayerService.playList, 0, false))

    /**
     * The last fragment in the nav host's child manager is the destination currently shown.
     */
    fun screen(): Fragment = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.fragments.last()

    /** Actions of the PlayerService intents started since the last call. */
    fun startedActions(): List<String> = generateSequence { shadowOf(activity.application).nextStartedService }.map { it.action!! }.toList()

    /** Starts the recorded PlayerService intent as Android would. */
    fun runRecordedService(): PlayerService = Robolectric.buildService(PlayerService::class.java, shadowOf(activity.application).nextStartedService)
        .create().startCommand(0, 1).also { services += it }.get()

    /**
     * Counts the status requests made for station N's metadata path.
     */
    fun statusRequests(station: Int) = requests.count { it == "/meta$station/status-json.xsl" }

    /** Serves each status-json shape in turn, one poll every 10 s, and checks the song title [view] shows. */
    fun checkTitleShapes(view: Int) = listOf(
        """{"icestats":{"source":{"title":"ROCK song"}}}""" to "Rock song",
        """{"icestats":{"source":{"title":"null"}}}""" to "",
        """{"icestats":{"source":[{"title":"first"},{"title":"SECOND one"}]}}""" to "Second one",
        """{"icestats":{"source":{"listeners":3}}}""" to "",
        """{"title":"flat TITLE"}""" to "Flat title",
        "500" to "",
        """{"icestats":{"source":{"title":"again"}}}""" to "Again",
        """{"icestats":{"source":[{"title":"only entry"}]}}""" to "",
    ).forEach { (body, title) ->
        status = body
        // The count is taken before advancing the clock, so the wait needs a new request and not
        // just a title left over from earlier.
        val polls = statusRequests(1)
        nextPoll()
        // For example, "ROCK song" must show as "Rock song", and for a list of sources the last
        // entry's title is used: "SECOND one" shows as "Second one".
        waitUntil { statusRequests(1) > polls && text(view) == title }
    }
}

@RunWith(RobolectricTestRunner::class)
class PlayStationTest : StationServerTest() {
    @Test
    fun tappingARowOpensNowPlayingAndPlaysTheStation() {
        start()
        tapRow(0)
        assertTrue(screen() is NowPlayFragment)
        val playList = PlayerService.playList
        // The playlist is the tapped list's stations in list order, with the tapped row's position
        // as the current one.
        assertEquals(listOf(1, 2), playList.map { it.id })
        assertEquals(0, PlayerService.currentPosition)

        // Only the recorded intent, run as a real service, makes the player request the stream
        // from the server.
        runRecordedService()
        waitUntil(10_000) { "/one.mp3" in requests && text(R.id.station_title) == "Station 1" }
        assertEquals("101.1", text(R.id.station_number))
        assertEquals(24, (activity.findViewById<ImageView>(R.id.logo).drawable as BitmapDrawable).bitmap.width)
        // Exactly one analytics event is logged, and it carries the Russian title.
        assertEquals(listOf("station_click" to "Станция 1"), FirebaseAnalytics.getLoggedEvents().map { it.first to it.second.getString("item_name") })

        click(R.id.arrow_back)
        tapRow(0)
        assertTrue(screen() is NowPlayFragment)
        // Tapping the station that is already current keeps the same playlist object, starts no
        // service and logs no event.
        assertSame(playList, PlayerService.playList)
        assertNull(shadowOf(activity.application).nextStartedService)
        assertEquals(1, FirebaseAnalytics.getLoggedEvents().size)

        // row 0 of another tab's list is another station: that one becomes the playlist and plays
        click(R.id.arrow_back)
        waitUntil { rows() != null }
        // The station at row 1 of the All list is station 2. Passed as a one-item list at position
        // 0, it becomes the whole new playlist and is played.
        val radio = (screen() as MainFragment).childFragmentManager.fragments.filterIsInstance<RadioFragment>().first()
        radio.onStationClick(0, arrayListOf(station(1)))
        idle()
        assertEquals(listOf(2), PlayerService.playList.map { it.id })
        assertEquals(listOf("a.play"), startedActions())
        assertEquals(2, PlayerService.currentStation!!.id)
    }

    @Test
    fun anM3u8StreamPlaysOverHls() {
        // Here the single station streams "live.m3u8", which the server answers with a playlist
        // naming segment.mp3.
        start("live.m3u8")
        tapRow(0)
        runRecordedService()
        // the HLS source reads the playlist, then the segment it lists
        waitUntil(10_000) { "/segment.mp3" in requests }
    }
}
