package unnamed

import android.view.View
import android.widget.ImageView
import app.ui.listeners.StationImageCallback
import app.ui.listeners.StationListCallback
import app.ui.stations.StationAdapter
import io.valnolix.radio.kg.models.Station

/**
 * Argument types must match the id: 0 needs a StationListCallback and an ArrayList<Station>, 1 a
 * StationImageCallback and a Station; otherwise the casts throw.
 */
class StationClickHandler(val `$$dispatch_id`: Int, val `$self`: Any?, val `$presenter`: Any?, val `$station`: Any?) : View.OnClickListener {

    // 0: item click, passes the adapter position and the station list; 1: action button click on a single station
    override fun onClick(v: View?) {
        when (`$$dispatch_id`) {
            0 -> {
                val presenter = `$presenter` as StationListCallback
                // Read at click time, not when the listener was built.
                val adapterPosition = (`$self` as StationAdapter.StationViewHolder).getAdapterPosition()
                // Only ArrayList is checked; the element type is erased.
                presenter.onStationsLoaded(adapterPosition, `$station` as ArrayList<Station>)
            }
            1 -> {
                val presenter = `$presenter` as StationImageCallback
                val action: ImageView = (`$self` as StationAdapter.StationViewHolder).binding.icon
                presenter.setStationImage(action, `$station` as Station)
            }
            else -> throw NullPointerException()
        }
    }

}
