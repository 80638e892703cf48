package app.ui.radio;

import com.google.firebase.firestore.DocumentSnapshot;

import io.valnolix.radio.kg.models.Station;
import io.valnolix.radio.kg.ui.radio.RadioFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import l.b.d.s.t;

public final class FavoritesResultListener<TResult> implements l.b.b.c.l.c<t> {

	public final RadioFragment fragment;

	public FavoritesResultListener(RadioFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Merges fetched stations with the stored ones and pushes the result to stationsUpdate.
	 */
	@Override public final void a(l.b.b.c.l.g<t> it) {

		RadioViewModel viewModel = fragment.getViewModel();

		// Fetched stations merged with the favorites state already stored
		ArrayList<Station> stations = new ArrayList<>();

		t querySnapshot = it.i();

		ArrayList<Station> stationList;

		if (querySnapshot != null) {

			// Sized to the number of documents in the snapshot.
			ArrayList<DocumentSnapshot> successStations = new ArrayList<>(querySnapshot.p.b.size());

			Iterator<l.b.d.s.c0.f> iterator = querySnapshot.p.b.iterator();

			while (iterator.hasNext()) {
				successStations.add(querySnapshot.d(iterator.next()));
			}

			stationList = new ArrayList<>(successStations.size());

			for (DocumentSnapshot documentSnapshot : successStations) {
				// A null document gives a null entry, which is skipped below.
				stationList.add(documentSnapshot != null ? documentSnapshot.b(Station.class) : null);
			}
		} else stationList = null;

		for (Station newStationFetch : stationList) {

			if (newStationFetch != null) {

				// When stations are stored, a fetched station is kept only if a stored station has
				// its id, with the stored favorites state.
				if (!viewModel.allStations.isEmpty()) {
					// Loop all stored stations
					for (Station station : viewModel.allStations) {
						// Same station with the same favorites state
						if (Objects.equals(newStationFetch.getId(), station.getId()) &&
								Objects.equals(newStationFetch.getFavorites(), station.getFavorites())) {
							// The fetched station already has the stored favorites state.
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
					// With nothing stored, every non-null fetched station is kept unchanged.
					stations.add(newStationFetch);
				}
			}
		}

		viewModel.stationsUpdate.i(stations);

		// The stations result is observed only while fragment.U is not null.
		if (fragment.U != null) {
			fragment.getViewModel().stationsResult.e(fragment.G(),
                    ResourceObserver.INSTANCE);
		}

	}
}
