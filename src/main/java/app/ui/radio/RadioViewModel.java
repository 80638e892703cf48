package app.ui.radio;

import androidx.lifecycle.LiveData;

import app.fragment.BaseViewModel;
import app.resource.Resource;
import io.valnolix.radio.kg.data.repository.Repository;
import io.valnolix.radio.kg.models.Station;

import java.util.ArrayList;
import java.util.List;

import k.o.s;

/**
 * ViewModel for radio station list selection fragment
 *
 */
public final class RadioViewModel extends BaseViewModel {

    /**
     * Read by the mapping functions when they run, not only here.
     */
    public final Repository repository;

    public final s<Boolean> dataLoadedLiveData;

    public final s<Boolean> isStationsExpired;

    public final List<Station> favorites;

    public final s<Station> favoriteStationLiveData;

    public final s<List<Station>> stationsUpdate;

    /**
     * Filled by ResourceStationsObserver and read by FavoritesResultListener when merging
     * favorites.
     */
    public final List<Station> allStations;

    public final LiveData<Resource<List<Station>>> stationsResult;

    public LiveData<Resource<List<Station>>> refreshResult;

    public final s<List<Station>> stationReturnListLiveData;

    public final LiveData<Station> stationResult;

    public RadioViewModel(Repository repository) {
        super();
        this.repository = repository;

        this.stationReturnListLiveData = new s<>();

        this.dataLoadedLiveData = new s<>();

        this.isStationsExpired = new s<>();

        this.favorites = new ArrayList<>();

        this.favoriteStationLiveData = new s<>();

        this.stationsUpdate = new s<>();

        this.allStations = new ArrayList<>();
        {
			LiveData<Resource<List<Station>>> mapped = k.l.a.c(this.stationsUpdate, new k.c.a.c.a() {
				@Override public Object a(Object input) {
					Repository repository = RadioViewModel.this.repository;

					// it - stations to store
					List<Station> it = (List<Station>) input;
					// Each list posted to stationsUpdate is handed to Repository$setAllStations$1
					// with this repository.
					return repository.setAllStations(it);
				}
			});
			this.stationsResult = mapped;
		}
		{
			// Any value posted to refreshing, true or false, reloads all stations.
			LiveData<Resource<List<Station>>> mapped = k.l.a.c(this.dataLoadedLiveData, new k.c.a.c.a() {
				@Override public Object a(Object input) {
					// The refreshing flag itself is not used
					return RadioViewModel.this.repository.getAllStations();
				}
			});
			this.refreshResult = mapped;
		}
		{
			// Like NowPlayViewModel, each selected station goes through repository.setFavorites.
			LiveData<Station> mapped = k.l.a.c(this.favoriteStationLiveData, new k.c.a.c.a() {
				@Override public Object a(Object input) {
					Station station = (Station) input;
					Repository repository = RadioViewModel.this.repository;

					return repository.setFavorites(station);
				}
			});
			this.stationResult = mapped;
		}
    }
}
