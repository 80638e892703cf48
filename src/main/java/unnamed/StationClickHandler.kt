package unnamed

import android.view.View
import android.widget.ImageView
import app.ui.listeners.StationImageCallback
import app.ui.listeners.StationListCallback
import app.ui.stations.StationAdapter
import io.valnolix.radio.kg.models.Station

/**
 * Argument types must match the index: 0 needs a StationListCallback and an ArrayList<Station>, 1 a
 * StationImageCallback and a Station; otherwise the casts throw.
 */
class StationClickHandler(val index: Int, val holder: Any?, val callback: Any?, val data: Any?) : View.OnClickListener {

    // 0: item click, passes the adapter position and the station list; 1: action button click on a single station
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                val presenter = callback as StationListCallback
                // Read at click time, not when the listener was built.
                val adapterPosition = (holder as StationAdapter.StationViewHolder).getAdapterPosition()
                // Only ArrayList is checked; the element type is erased.
                presenter.onStationClick(adapterPosition, data as ArrayList<Station>)
            }
            1 -> {
                val presenter = callback as StationImageCallback
                val action: ImageView = (holder as StationAdapter.StationViewHolder).binding.icon
                presenter.onFavoriteClick(action, data as Station)
            }
            else -> throw NullPointerException()
        }
    }

}
