/*
 * Shows radio stations filtered by the tab position passed in the arguments, and forwards station
 * clicks to playback and favorite state. On navigation it checks stored preferences to decide
 * whether to refresh stations from the repository and a Firestore query. It then observes the view
 * model's refresh result, filters and sorts it, and publishes the list for a list observer to
 * render. All observers use the view lifecycle, and station clicks update the shared PlayerService
 * playlist.
 */
package io.valnolix.radio.kg.ui.radio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import io.valnolix.radio.kg.App
import io.valnolix.radio.kg.R
import app.binding.EmptyFavStationsBinding as FragmentRadioBinding
import io.valnolix.radio.kg.models.Station
import io.valnolix.radio.kg.service.PlayerService
import app.fragment.ViewModelBindingFragment
import app.resource.Resource
import io.valnolix.radio.kg.data.result.Status
import app.settings.SettingsHelper
import app.ui.listeners.StationImageCallback
import app.ui.listeners.StationListCallback
import app.ui.radio.DiscardStationObserver
import app.ui.radio.FavoritesResultListener
import app.ui.radio.ProgressObserver
import app.ui.radio.RadioViewModel
import app.ui.radio.ResourceStationsObserver
import app.ui.radio.StationListObserver
import app.ui.radio.StationTitleComparator
import app.ui.stations.StationAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

class RadioFragment : ViewModelBindingFragment<RadioViewModel, FragmentRadioBinding>(), StationListCallback, StationImageCallback {

    /**
     * Resolved lazily through Koin on first access and scoped to this fragment.
     */
    val viewModel: RadioViewModel by viewModel()

    /**
     * Assigned in onNavigationReady; reading it earlier throws because it is lateinit.
     */
    lateinit var stationsAdapter: StationAdapter

    private val firestore = FirebaseFirestore.getInstance()

    private var stationsQuery: Query? = null

    companion object {
        /**
         * Written to CURRENT_DATE when a load is allowed, so the next launch stores its day again
         * without loading.
         */
        const val INITIAL_INDEX = 0
    }

    override fun bindView(view: View) = FragmentRadioBinding.bind(view)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentRadioBinding {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        return FragmentRadioBinding.bind(inflater.inflate(R.layout.fragment_radio, container, false))
    }

    override fun onNavigationReady() {
        // Starts empty and receives this fragment as both the list callback and the image
        // callback.
        stationsAdapter = StationAdapter(ArrayList(), this, this)
        binding.recyclerStations.adapter = stationsAdapter

        val position = arguments?.getInt("page_position")

        val openCount = SettingsHelper.appOpenCount
        val dayOfTheYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        val count = App.prefsStore?.getInt("CURRENT_DATE")
        val launch = App.prefsStore?.getBoolean("LAUNCH", false)

        // Stations are fetched on the first launch and afterwards only once the stored day of the year has passed
        val allowLoad: Boolean
        if (launch == true) {

            // With a stored day of 100, a launch on day 100 gives 100 < 101 and skips loading. On
            // day 101 the stored value becomes INITIAL_INDEX and loading runs. The launch after
            // that sees 0, stores its day and skips again.
            if (dayOfTheYear < count!!.plus(1) || count != null && count == INITIAL_INDEX) {
                App.prefsStore?.putInt("CURRENT_DATE", dayOfTheYear)
                allowLoad = false
            } else {
                App.prefsStore?.putInt("CURRENT_DATE", INITIAL_INDEX)
                allowLoad = true
            }

        } else {
            // First run: only the launch flag is set here, so later runs go through the day check
            // above.
            App.prefsStore?.putBoolean("LAUNCH", true)
            allowLoad = true
        }

        if (allowLoad) {
            // Load stations
            viewModel.repository.getAllStations()
                    .observe(viewLifecycleOwner, ResourceStationsObserver(viewModel))

            viewModel.isLoading.value = true

            val collectionRef = firestore.collection("stations")

            stationsQuery = collectionRef.whereNotEqualTo("category_id", 2)
            // The query runs asynchronously, and FavoritesResultListener receives its completion
            // together with this fragment.
            stationsQuery!!.get().addOnCompleteListener(FavoritesResultListener(this))

            viewModel.isLoading.value = false
        }
        observeStations(position)

        // Observe loading state
        viewModel.isLoading.observe(viewLifecycleOwner, ProgressObserver(this))
        // Discard station from list
        viewModel.stationResult.observe(viewLifecycleOwner, DiscardStationObserver.INSTANCE)
    }

    private fun observeStations(position: Int?) {

        viewModel.refreshing.value = true

        viewModel.refreshResult.observe(viewLifecycleOwner, object : Observer<Resource<List<Station>>> {
            override fun onChanged(resource: Resource<List<Station>>) {
                when (resource.status) {
                    Status.SUCCESS -> {
                        // The resource list is used directly rather than copied, so tab 1 sorts
                        // this same list in place below; favorites receives the items before that
                        // sort.
                        val stations = resource.data as MutableList<Station>
                        viewModel.favorites.addAll(stations)
                        if (position != null) {
                            // 0 - favorites, 1 - all stations, 2 - popular
                            var filtered: MutableList<Station> = ArrayList()
                            for (station in stations) {
                                when (position) {
                                    0 -> if (station.favorites == true) filtered.add(station)
                                    // Reassigned to the full list on each pass, so tab 1 yields
                                    // the unfiltered list itself. An empty station list leaves
                                    // filtered empty, and any position other than 0, 1 or 2 also
                                    // gives an empty list.
                                    1 -> filtered = stations
                                    2 -> if (station.popular == true) filtered.add(station)
                                }
                            }
                            if (filtered.size > 1) {
                                filtered.sortWith(StationTitleComparator())
                            }
                            viewModel.stationReturnListLiveData.value = filtered
                        }
                        // Registering only while nothing observes keeps repeated SUCCESS emissions
                        // from adding duplicate StationListObserver instances.
                        if (!viewModel.stationReturnListLiveData.hasObservers())
                            viewModel.stationReturnListLiveData.observe(viewLifecycleOwner, StationListObserver(this@RadioFragment, position))
                    }
                    Status.ERROR -> {
                        viewModel.isLoading.value = false
                    }
                    Status.LOADING -> {
                        viewModel.isLoading.value = true
                    }
                }
            }
        })

    }

    override fun onStationClick(position: Int, stations: ArrayList<Station>) {
        val navController = findNavController()
        navController.navigate(ActionOnlyNavDirections(R.id.action_mainFragment_to_nowPlayFragment))
        // Navigation always happens first. The playlist is replaced and the click logged only when
        // nothing is queued or the clicked id differs from the current station, so tapping the
        // playing station just opens the screen.
        if (PlayerService.playList.size == 0 || stations[position].id != PlayerService.currentStation?.id) {
            PlayerService.playList = stations
            PlayerService.currentPosition = position

            val bundle = Bundle()
            // position is used as an index into stations, so it must be within their bounds. The
            // Russian title is the one logged.
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, stations[position].title["ru"])
            FirebaseAnalytics.getInstance(App.getInstance()).logEvent("station_click", bundle)
        }
    }

    override fun onFavoriteClick(image: ImageView, station: Station) {
        // true becomes false, while null or false becomes true; only the addition is logged.
        if (station.favorites != null && station.favorites != false) {
            if (station.favorites == true) {
                station.favorites = false
            }
        } else {
            station.favorites = true

            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, station.title["ru"])
            FirebaseAnalytics.getInstance(App.getInstance()).logEvent("add_station_in_favorites", bundle)
        }
        // Published in both branches so observers of favoriteStationLiveData see every toggle.
        viewModel.favoriteStationLiveData.value = station
    }

}
