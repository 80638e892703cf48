/*
 * Holds the state of the main screen: the selected station, the result derived from it, and the
 * song title that the metadata listeners post from network callbacks.
 */
package app.ui.main;

import androidx.lifecycle.LiveData;

import app.fragment.BaseViewModel;

import io.valnolix.radio.kg.data.repository.Repository;
import io.valnolix.radio.kg.models.Station;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class MainViewModel extends BaseViewModel {
    public final LiveData<Station> stationResult;
    public final Repository repository;
    public final MutableLiveData<Station> station;
    public final MutableLiveData<String> songTitle;

    public MainViewModel(Repository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        MutableLiveData<Station> mutableLiveData = new MutableLiveData<>();
        this.station = mutableLiveData;
        // Each station set here makes stationResult follow the LiveData that
        // repository.setFavorites returns for that station, dropping the previous one. The
        // transform runs only while stationResult has an active observer.
        LiveData<Station> switchMap = Transformations.switchMap(mutableLiveData, new Function() {
            @Override
            public Object apply(Object value) {
                Station selected = (Station) value;
                Repository source = MainViewModel.this.repository;
                Intrinsics.checkNotNullExpressionValue(selected, "it");
                return source.setFavorites(selected);
            }
        });
        Intrinsics.checkNotNullExpressionValue(switchMap, "Transformations.switchMap(this) { transform(it) }");
        this.stationResult = switchMap;
        // songTitle is written with postValue, so any thread may update it.
        this.songTitle = new MutableLiveData<>();
    }
}
