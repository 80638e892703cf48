/*
 * Builds a Notification whose controls are all PendingIntents that start PlayerService with an
 * action string, so each tap reaches the service as a command. The MediaStyle is bound to the
 * given session token, so the system's media controls follow that session. autoPlay picks the
 * middle action: true gives the pause icon and "a.pause", false gives play and "a.play".
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import io.valnolix.radio.kg.App
import io.valnolix.radio.kg.R
import io.valnolix.radio.kg.models.Station
import io.valnolix.radio.kg.service.PlayerService

/**
 * The playback notification on "player_channel": the station's title in the stored language, the song title, the
 * artwork, and previous / play-or-pause / next actions that send their commands to PlayerService; a tap shows the
 * player.
 */
fun createNotification(
    context: Context,
    station: Station?,
    icon: Bitmap?,
    metadata: String?,
    autoPlay: Boolean,
    mediaSession: MediaSessionCompat.Token
): Notification {
    // Every intent uses request code 0, yet each action still gets its own PendingIntent because
    // intent matching compares the action string.
    fun command(action: String) =
        PendingIntent.getService(context, 0, Intent(context, PlayerService::class.java).setAction(action), 0)
    // Compact-view indexes 0, 1, 2 follow the addAction order, so previous, play-or-pause and next
    // all show there; a null station or a title map without the locale gives no title.
    return NotificationCompat.Builder(context, "player_channel")
        .setSmallIcon(R.drawable.exo_notification_small_icon)
        .setContentTitle(station?.title?.get(App.prefsStore?.getLocale()))
        .setContentText(metadata)
        .setLargeIcon(icon)
        .setContentIntent(command("a.show_player"))
        .addAction(R.drawable.ic_skip_previous, context.getString(R.string.previous), command("a.prev"))
        .addAction(
            if (autoPlay) R.drawable.ic_small_pause else R.drawable.ic_small_play,
            context.getString(if (autoPlay) R.string.pause else R.string.play),
            command(if (autoPlay) "a.pause" else "a.play")
        )
        .addAction(R.drawable.ic_skip_next, context.getString(R.string.next), command("a.next"))
        .setStyle(androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(mediaSession).setShowActionsInCompactView(0, 1, 2))
        .build()
}
