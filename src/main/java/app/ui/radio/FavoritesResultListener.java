/*
 * Completion callback for a Firestore station query. It turns each returned document into a
 * Station and merges it with the favorites flag kept in viewModel.allStations. The merged list is
 * posted to stationsUpdate, which RadioViewModel maps through repository.setAllStations into
 * stationsResult. That mapping only runs while stationsResult is observed, so ResourceObserver is
 * attached at the end whenever the fragment has a view.
 */
package app.ui.radio;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import io.valnolix.radio.kg.models.Station;
import io.valnolix.radio.kg.ui.radio.RadioFragment;

import java.util.ArrayList;
import java.util.Objects;

public final class FavoritesResultListener implements OnCompleteListener<QuerySnapshot> {

	public final RadioFragment fragment;

	public FavoritesResultListener(RadioFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void onComplete(Task<QuerySnapshot> it) {

		RadioViewModel viewModel = fragment.getViewModel();

		// Fetched stations merged with the favorites state already stored
		ArrayList<Station> stations = new ArrayList<>();

		QuerySnapshot querySnapshot = it.getResult();

		ArrayList<Station> stationList;

		if (querySnapshot != null) {

			ArrayList<DocumentSnapshot> successStations = new ArrayList<>(querySnapshot.getDocuments());

			stationList = new ArrayList<>(successStations.size());

			for (DocumentSnapshot documentSnapshot : successStations) {
				// Null documents become null entries; these are skipped in the merge loop below.
				stationList.add(documentSnapshot != null ? documentSnapshot.toObject(Station.class) : null);
			}
		} else stationList = null;

		for (Station newStationFetch : stationList) {

			if (newStationFetch != null) {

				// A fetched station is added once for each stored station with the same id and
				// dropped when no stored id matches. For example, with stored [A fav=true] and
				// fetched [A fav=false, B], only a copy of A with fav=true is posted.
				if (!viewModel.allStations.isEmpty()) {
					// Loop all stored stations
					for (Station station : viewModel.allStations) {
						// Same station with the same favorites state
						if (Objects.equals(newStationFetch.getId(), station.getId()) &&
								Objects.equals(newStationFetch.getFavorites(), station.getFavorites())) {
							stations.add(newStationFetch);
						} else {
							if (Objects.equals(newStationFetch.getId(), station.getId()) &&
									!Objects.equals(newStationFetch.getFavorites(), station.getFavorites())) {
								// Takes the favorites state from the stored station
								stations.add(new Station(
										newStationFetch.getId(),
										newStationFetch.getCategoryId(),
										newStationFetch.getTitle(),
										newStationFetch.getUrl(),
										newStationFetch.getMetadata_url(),
										newStationFetch.getCurrentSongTitle(),
										newStationFetch.getLogo(),
										newStationFetch.getStationNumber(),
										station.getFavorites(),
										newStationFetch.getPopular()
								));
							}
						}
					}
				} else { // No stored stations, take the fetched one as is
					// With nothing stored yet, the fetched stations pass through unchanged, each
					// with its own favorites value.
					stations.add(newStationFetch);
				}
			}
		}

		// postValue lets this callback update the LiveData from any thread; the value is delivered
		// later on the main thread.
		viewModel.stationsUpdate.postValue(stations);

		// The stations result is observed only while the fragment has a view.
		if (fragment.getView() != null) {
			// The view lifecycle owner drops the observer when the view is destroyed; observing
			// again with the same singleton and the same owner is ignored by LiveData.
			fragment.getViewModel().stationsResult.observe(fragment.getViewLifecycleOwner(),
                    ResourceObserver.INSTANCE);
		}

	}
}
