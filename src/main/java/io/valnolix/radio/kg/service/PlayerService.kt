/*
 * A foreground Android service that plays radio stations through a SwitchingPlayer, which wraps an
 * audio-focus ExoPlayer and, when a cast context can be obtained, a CastPlayer. The station list,
 * current station and index live in the companion object, shared with code outside the service.
 * onCreate sets up the notification channel, the "track" receiver, EventBus and a placeholder
 * foreground notification. The first non-null start intent builds the player and media session.
 * Later intents carry action strings that are handled only once a current station is set. Player
 * state changes are posted as sticky PlayerEvents, which this service also receives to refresh its
 * notification and session metadata. A sleep timer stops the service when it runs out.
 */
package io.valnolix.radio.kg.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Base64
import android.util.Log
import androidx.media.AudioAttributesCompat
import io.valnolix.radio.kg.App
import io.valnolix.radio.kg.MainActivity
import io.valnolix.radio.kg.R
import io.valnolix.radio.kg.models.Station
import io.valnolix.radio.kg.player.AudioFocusExoPlayerDecorator
import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver
import kotlin.jvm.internal.Ref
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.gms.cast.framework.CastContext
import app.placeholder.SleepTimerEvent
import app.placeholder.PlayerEvent
import app.notification.NotificationUpdater
import app.notification.createNotification
import app.player.NoOpQueueNavigator
import app.player.SwitchingPlayer
import com.google.android.playback.playStation
import common.utils.clearSleepTimer
import common.utils.getSleepTimerRemaining
import common.utils.isSleepTimerActive
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayerService : Service(), Player.EventListener {

    companion object {
        /**
         * Shared across service instances; "a.prev" and "a.next" treat currentPosition as the
         * index into playList of the playing station.
         */
        var playList = ArrayList<Station>()
        var currentStation: Station? = null
        var currentPosition: Int = 0
    }

    /**
     * Built on the first onStartCommand with a non-null intent, so onDestroy checks isInitialized
     * before touching it.
     */
    private lateinit var player: SwitchingPlayer
    var mediaSession: MediaSessionCompat? = null
    private var mediaSessionConnector: MediaSessionConnector? = null
    /**
     * Ensures the NotificationUpdater loop is posted at most once per service instance.
     */
    private var handlerStarted = false
    private var notificationHandler: Handler? = null
    /**
     * Decoded from the station logo on "a.play" and reused by both the notification and the
     * session metadata.
     */
    var artwork: Bitmap? = null
    private var sleepTimer: CountDownTimer? = null

    /**
     * Recomputed in onPlayerStateChanged as playWhenReady and not idle; it gates the "track"
     * replay and is passed to createNotification.
     */
    var autoPlay = true
    private var isIdle = true

    /**
     * Inner so that onReceive can reach this service's player and autoPlay.
     */
    private inner class PlayerReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A "track" broadcast replays the current station unless the state is 3 (ready), or autoPlay
            // has been cleared by a pause, an idle state or destroy.
            if (player.playbackState != Player.STATE_READY && autoPlay) {
                currentStation?.let { playStation(it) }
            }
        }

    }

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private var trackReceiver: BroadcastReceiver = PlayerReceiver()


    override fun onCreate() {
        super.onCreate()

        // Notification channels exist only from API 26; the lookup skips creation when
        // "player_channel" is already present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (notificationManager.getNotificationChannel("player_channel") == null) {
                val name = getString(R.string.channel_name)
                val description = getString(R.string.channel_description)
                val notificationChannel = NotificationChannel("player_channel", name, NotificationManager.IMPORTANCE_LOW)
                notificationChannel.description = description
                notificationChannel.enableLights(false)
                notificationChannel.enableVibration(false)
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }

        registerReceiver(trackReceiver, IntentFilter("track"))

        // Registers for bus events; onDestroy unregisters.
        EventBus.getDefault().register(this)

        // Tapping the placeholder notification sends "a.show_player" back here, which is acted on
        // only once currentStation is non-null.
        val notificationIntent = Intent(this, PlayerService::class.java).apply {
            action = "a.show_player"
        }
        val pendingIntent = PendingIntent.getService(this, 0, notificationIntent, 0)
        val notificationBuilder = NotificationCompat.Builder(this, "player_channel").apply {
            setContentTitle(getString(R.string.app_name))
            setContentText(getString(R.string.app_name))
            setContentIntent(pendingIntent)
            setSmallIcon(R.drawable.exo_notification_small_icon)
        }

        // Id 1 is also used by updateNotification and cancelled in onDestroy, so the real player
        // notification replaces this placeholder.
        startForeground(1, notificationBuilder.build())
        // Picks up a sleep timer that is already active in stored state.
        restartSleepTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted while this service is still registered, so its own onEvent runs too. Because it
        // is sticky, the next instance's register() delivers it at once.
        EventBus.getDefault().postSticky(PlayerEvent(3, currentStation, Player.STATE_ENDED, playList, 0, false))
        autoPlay = false
        EventBus.getDefault().unregister(this)
        unregisterReceiver(trackReceiver)
        // The session is marked inactive before it is released.
        mediaSession?.let {
            it.isActive = false
            mediaSession?.release()
        }
        autoPlay = false
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(1)
        // The player is let go without this listener, so the event posted above stays the last one; a
        // sleep timer still set starts again with the next service, in onCreate.
        if (this::player.isInitialized) {
            player.removeListener(this)
            player.exoPlayer.stop()
            player.exoPlayer.release()
        }
        notificationHandler?.removeCallbacksAndMessages(null)
        sleepTimer?.cancel()
    }

    /**
     * A null intent, as in a sticky restart, skips all setup and dispatch and just returns
     * START_STICKY.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // The null session doubles as a "not set up yet" flag, so player and session are built
            // once per service instance.
            if (mediaSession == null) {
                val audioAttributes = AudioAttributesCompat.Builder().apply {
                    setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                    setFlags(0)
                    setUsage(AudioAttributesCompat.USAGE_MEDIA)
                }.build()

                // Builds the ExoPlayer instance from its builder (a builder may build only once)
                // Fails if the builder was already used; the flag is then set so a second build is
                // rejected.
                val exoPlayer = SimpleExoPlayer.Builder(this).build()

                // Casting is only offered when the shared cast context can be obtained
                val isCastAvailable = try {
                    // getSharedInstance throws when the cast framework cannot be initialised, and
                    // that case falls back to local playback only.
                    CastContext.getSharedInstance(applicationContext)
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }

                player = SwitchingPlayer(
                        AudioFocusExoPlayerDecorator(
                                audioAttributes,
                                getSystemService(Context.AUDIO_SERVICE) as AudioManager,
                                exoPlayer
                        ),
                        if (isCastAvailable) {
                            CastPlayer(CastContext.getSharedInstance(applicationContext))
                        } else {
                            null
                        },
                        getString(R.string.app_name),
                    applicationContext
                )

                // No media button component or pending intent is given here; the button receiver
                // is set a few lines below.
                mediaSession = MediaSessionCompat(this, "tag", null, null).apply {
                    setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
                }

                // Lets onPlayerStateChanged() receive this player's state changes.
                player.addListener(this)

                val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON, null, applicationContext, MediaButtonReceiver::class.java)
                mediaSession?.let {
                    it.setMediaButtonReceiver(PendingIntent.getBroadcast(applicationContext, 0, mediaButtonIntent, 0))
                }

                // The session was assigned just above, so it is non-null here.
                val connector = MediaSessionConnector(mediaSession!!)
                mediaSessionConnector = connector

                // Replaces the connector's queue navigator and registers it as a command receiver
                val queueNavigator = NoOpQueueNavigator()
                connector.setQueueNavigator(queueNavigator)

                // Attaches the player to the connector
                // The previous player, if any, drops the connector's listener before the new player
                // is attached and given it.
                mediaSessionConnector?.setPlayer(player)
            }

            // Without a current station, every action is ignored and the intent only triggers
            // setup.
            if (currentStation != null) {
                if (!handlerStarted) {
                    val handler = Handler(Looper.getMainLooper())
                    val ref = Ref.ObjectRef<String?>()
                    // The holder starts at null and is handed to NotificationUpdater together with
                    // the handler that runs it.
                    ref.element = null
                    handler.post(NotificationUpdater(this, ref, handler))
                    notificationHandler = handler
                }
                // Set after the check so later commands reuse the one running loop.
                handlerStarted = true

                it.action?.let { action ->
                    when (action) {
                        "a.exit" -> {
                            // stopService leads to onDestroy, which releases the player and
                            // session and cancels notification 1.
                            Log.v("Stop", "stop")
                            player.currentPlayer.stop()
                            App.getInstance().stopService(Intent(App.getInstance(), PlayerService::class.java))
                            return START_STICKY
                        }
                        "a.play" -> {
                            // Calls the private one-argument playStation. The two-argument calls
                            // under "a.prev" and "a.next" resolve to the imported playStation
                            // instead.
                            playStation(currentStation)
                            currentStation?.logo?.let { logo ->
                                val encodedString = logo["little"]?.split(",")?.get(0)?.toByteArray()
                                val imageAsBytes = Base64.decode(encodedString, Base64.DEFAULT)
                                // decodeByteArray returns null when the bytes are not an image,
                                // which leaves artwork null.
                                artwork = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)

                                updateNotification()
                            }
                            return START_STICKY
                        }
                        "a.pause" -> {
                            // The player then reports playWhenReady false, so onPlayerStateChanged
                            // clears autoPlay and, unless the player is idle, posts a sticky
                            // PlayerEvent with 2.
                            player.currentPlayer.playWhenReady = false
                            return START_STICKY
                        }
                        "a.prev" -> {
                            // Bounded at the first station: at index 0 nothing happens.
                            if (currentPosition != 0) {
                                currentPosition -= 1
                                playStation(this, playList[currentPosition])
                            }
                            return START_STICKY
                        }
                        "a.next" -> {
                            // Bounded at the last station: with 5 stations, index 4 stays put.
                            if (currentPosition != playList.size - 1) {
                                currentPosition += 1
                                playStation(this, playList[currentPosition])
                            }
                            return START_STICKY
                        }
                        "a.show_player" -> {
                            // CLEAR_TASK with NEW_TASK discards the existing task and starts
                            // MainActivity fresh.
                            val notificationIntent = Intent(this, MainActivity::class.java).also { intent ->
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }
                            startActivity(notificationIntent)
                            return START_STICKY
                        }
                        else -> Unit
                    }
                }
            }
        }

        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private fun playStation(station: Station?) {
        // Stopping first makes the player drop its previous stream before the new station is
        // loaded. A null station still sets playWhenReady on whatever is loaded.
        player.currentPlayer.stop()
        station?.let {
            player.playStation(it)
        }
        player.currentPlayer.playWhenReady = true
    }

    /**
     * Sticky, so registering in onCreate delivers the last PlayerEvent at once. The event's
     * content is ignored; every event simply refreshes the notification and metadata.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: PlayerEvent) {
        updateNotification()
    }

    /**
     * No thread mode is given, so this runs on the posting thread.
     */
    @Subscribe
    fun onTimerEvent(event: SleepTimerEvent) {
        restartSleepTimer()
    }

    /**
     * Cancelling first keeps at most one timer running. A new one is made only when isSleepTimerActive() is true.
     */
    private fun restartSleepTimer() {
        // cancel
        sleepTimer?.cancel()
        sleepTimer = null
        if (isSleepTimerActive()) {
            //  create
            sleepTimer = object : CountDownTimer(getSleepTimerRemaining(), 1000) {
                override fun onFinish() {
                    player.currentPlayer.stop()
                    App.getInstance().stopService(Intent(App.getInstance(), PlayerService::class.java))
                    // Clearing the stored timer keeps the next service's onCreate from starting it
                    // again.
                    clearSleepTimer()
                }

                override fun onTick(millisUntilDone: Long) = Unit
            }.also { it.start() }
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The replay's own stop() reports the ended state once more, paused: no second end to replay.
        if (playbackState == Player.STATE_ENDED && !playWhenReady) return
        // Example: playWhenReady true and STATE_BUFFERING give autoPlay true and event 1. False
        // and STATE_READY give event 2. STATE_IDLE gives autoPlay false and no event.
        val isNowIdle = playbackState == Player.STATE_IDLE
        // An ended stream with playWhenReady true is replayed after 100 ms on the main looper, and
        // autoPlay is left unchanged.
        if (playbackState == Player.STATE_ENDED) {
            Handler(Looper.getMainLooper()).postDelayed({
                playStation(currentStation)
            }, 100)
        } else {

            autoPlay = playWhenReady && !isNowIdle
            isIdle = isNowIdle

            if (autoPlay) {
                EventBus.getDefault().postSticky(PlayerEvent(1, currentStation, playbackState, playList, 0, player.isCastActive()))
            } else if (!isIdle) {
                EventBus.getDefault().postSticky(PlayerEvent(2, currentStation, playbackState, playList, 0, player.isCastActive()))
            } else {
                player.isCastActive()
            }
        }
    }

    private fun updateNotification() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Posted under id 1, the id startForeground used, so this replaces the placeholder.
        var notification: Notification? = null
        // The notification is built only when the session's token is non-null.
        mediaSession?.sessionToken?.let {
            player.isCastActive()
            notification = createNotification(this, currentStation, artwork, currentStation?.currentSongTitle, autoPlay, it)
        }
        notification?.let { notificationManager.notify(1, it) }

        // Station titles are looked up by the stored locale, and the same localized title fills
        // both the display title and the title keys.
        val locale = App.prefsStore?.locale
        val metadataBuilder = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, currentStation?.title?.get(locale))
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, currentStation?.currentSongTitle)
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentStation?.title?.get(locale))
            putBitmap(MediaMetadataCompat.METADATA_KEY_ART, artwork)
        }
        mediaSession?.setMetadata(metadataBuilder.build())
    }

}
