/*
 * Handles taps on the panel artwork by toggling the favorite state of the fragment's currentEvent.
 * In the callback it pushes the resulting station into the view model and observes stationResult.
 */
package io.valnolix.radio.kg.ui.main

import android.view.View
import app.ui.main.StationObserver
import io.valnolix.radio.kg.util.toggleFavorite

class PanelClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Does nothing if no PlayerEvent has arrived yet.
        fragment.currentEvent?.let { event ->
            event.toggleFavorite { newEvent ->
                newEvent.station?.let {
                    fragment.viewModel.station.value = it
                }

                fragment.viewModel.stationResult.observe(
                    fragment.viewLifecycleOwner,
                    StationObserver.INSTANCE
                )
            }
        }
    }
}
