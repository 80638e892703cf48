/*
 * Holds the state of the station list screen. Three switchMap chains turn input LiveData into
 * repository calls: stationsUpdate into setAllStations (stationsResult), refreshing into
 * getAllStations (refreshResult), and favoriteStationLiveData into setFavorites (stationResult).
 * Each repository call runs only after its source emits and while its result has an active
 * observer. allStations is a plain list that other classes read and fill, not LiveData.
 */
package app.ui.radio;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.fragment.BaseViewModel;
import app.resource.Resource;
import io.valnolix.radio.kg.data.repository.Repository;
import io.valnolix.radio.kg.models.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel for radio station list selection fragment
 *
 */
public final class RadioViewModel extends BaseViewModel {

    public final Repository repository;

    /**
     * Only the act of emitting matters: any posted value, true or false, starts a new
     * getAllStations load.
     */
    public final MutableLiveData<Boolean> refreshing;

    public final MutableLiveData<Boolean> isLoading;

    public final List<Station> favorites;

    public final MutableLiveData<Station> favoriteStationLiveData;

    public final MutableLiveData<List<Station>> stationsUpdate;

    /**
     * Read by FavoritesResultListener to copy the stored favorites flag onto freshly fetched
     * stations; it is not synchronized.
     */
    public final List<Station> allStations;

    public final LiveData<Resource<List<Station>>> stationsResult;

    /**
     * Not final, unlike the other results, so code outside this class can replace it.
     */
    public LiveData<Resource<List<Station>>> refreshResult;

    public final MutableLiveData<List<Station>> stationReturnListLiveData;

    public final LiveData<Station> stationResult;

    public RadioViewModel(Repository repository) {
        super();
        this.repository = repository;

        this.stationReturnListLiveData = new MutableLiveData<>();

        this.refreshing = new MutableLiveData<>();

        this.isLoading = new MutableLiveData<>();

        this.favorites = new ArrayList<>();

        this.favoriteStationLiveData = new MutableLiveData<>();

        this.stationsUpdate = new MutableLiveData<>();

        this.allStations = new ArrayList<>();
        {
			LiveData<Resource<List<Station>>> mapped = Transformations.switchMap(this.stationsUpdate, new Function() {
				@Override public Object apply(Object input) {
					Repository repository = RadioViewModel.this.repository;

					// it - stations to store
					List<Station> it = (List<Station>) input;
					// Each new list posted to stationsUpdate is stored through the repository, and
					// the previous result source is dropped.
					return repository.setAllStations(it);
				}
			});
			this.stationsResult = mapped;
		}
		{
			LiveData<Resource<List<Station>>> mapped = Transformations.switchMap(this.refreshing, new Function() {
				@Override public Object apply(Object input) {
					// The refreshing flag itself is not used
					return RadioViewModel.this.repository.getAllStations();
				}
			});
			this.refreshResult = mapped;
		}
		{
			LiveData<Station> mapped = Transformations.switchMap(this.favoriteStationLiveData, new Function() {
				@Override public Object apply(Object input) {
					Station station = (Station) input;
					Repository repository = RadioViewModel.this.repository;

					// Runs once per station posted to favoriteStationLiveData, saving its
					// favorites state and exposing the repository's result.
					return repository.setFavorites(station);
				}
			});
			this.stationResult = mapped;
		}
    }
}
