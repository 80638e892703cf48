/*
 * ViewModel of the now play screen. Setting station makes repository.setFavorites the source of
 * stationInfo through switchMap. songTitle is fed by the metadata listeners and read by the
 * screen's title observer.
 */
package app.ui.nowplay;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.fragment.BaseViewModel;
import io.valnolix.radio.kg.data.repository.Repository;
import io.valnolix.radio.kg.models.Station;

/**
 *
 * ViewModel of the now play screen: the selected station, its data from the repository
 * and the current song title.
 *
 */
public final class NowPlayViewModel extends BaseViewModel {

    public final Repository repository;

    public final MutableLiveData<Station> station;

    public final LiveData<Station> stationInfo;

    public final MutableLiveData<String> songTitle;

    public NowPlayViewModel(Repository repository) {
        super();
        this.repository = repository;

        this.station = new MutableLiveData<>();
        {
			// switchMap re-runs setFavorites for each new station value and drops the previous
			// source; this only happens while stationInfo has an active observer.
			LiveData<Station> mapped = Transformations.switchMap(this.station, new Function() {
				@Override public Object apply(Object input) {
					// The raw Function type hands the value over as Object, so it is cast back to
					// Station here.
					Station station = (Station) input;
					Repository repository = NowPlayViewModel.this.repository;

					return repository.setFavorites(station);
				}
			});
			this.stationInfo = mapped;
		}

        this.songTitle = new MutableLiveData<>();
    }
}
