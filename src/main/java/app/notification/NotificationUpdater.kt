/*
 * Polls the player service's current station and rebuilds the foreground notification when its
 * song title differs from the last one shown. The last shown title is kept in the shared Ref
 * holder. The runnable reposts itself on the given handler after each pass, so it keeps running
 * until it is removed from that handler.
 */
package app.notification

import android.os.Handler
import android.support.v4.media.session.MediaSessionCompat
import io.valnolix.radio.kg.service.PlayerService
import kotlin.jvm.internal.Ref

/**
 * Refreshes the foreground notification whenever the current song title changes.
 */
class NotificationUpdater(
    private val playerService: PlayerService,
    private val titleRef: Ref.ObjectRef<String?>,
    private val handler: Handler
) : Runnable {
    override fun run() {
        // Compares against the title last shown, so equal titles, including two nulls, skip the
        // rebuild.
        if (PlayerService.currentStation?.currentSongTitle != titleRef.element) {
            // The notification is built only when the service's media session exposes a token;
            // otherwise the let yields null.
            playerService.startForeground(
                1,
                playerService.mediaSession?.sessionToken?.let { mediaSession: MediaSessionCompat.Token ->
                    createNotification(
                        context = playerService,
                        station = PlayerService.currentStation,
                        icon = playerService.artwork,
                        metadata = PlayerService.currentStation?.currentSongTitle,
                        autoPlay = playerService.autoPlay,
                        mediaSession = mediaSession
                    )
                }
            )
            titleRef.element = PlayerService.currentStation?.currentSongTitle
        }
        // Keep updating the notification information.
        val delay = if (titleRef.element == null) 100L else 5000L
        // Polls every 100 ms while no title has been recorded, then every 5000 ms once one has.
        handler.postDelayed(this, delay)
    }
}
