package com.google.android.playback

import android.content.Context
import android.content.Intent
import io.valnolix.radio.kg.App
import io.valnolix.radio.kg.models.Station
import io.valnolix.radio.kg.service.PlayerService

/** Sends a command ("a.play", "a.pause", "a.prev", "a.next", "a.exit", "a.show_player") to PlayerService. */
fun sendPlayerAction(action: String) {
    val app = App.getInstance()
    app.startService(Intent(app, PlayerService::class.java).setAction(action))
}

fun startPlayback() = sendPlayerAction("a.play")

fun pausePlayback() = sendPlayerAction("a.pause")

/** Makes [station] the current one and has PlayerService play it. */
fun playStation(context: Context, station: Station) {
    PlayerService.currentStation = station
    context.startService(Intent(context, PlayerService::class.java).setAction("a.play"))
}
