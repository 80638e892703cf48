/*
 * Observer of station resources that does nothing; attaching it to stationsResult gives the
 * LiveData an active observer, so its switchMap runs setAllStations.
 */
package app.ui.radio;

import app.resource.Resource;
import io.valnolix.radio.kg.models.Station;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * No-op observer for the stations result live data
 */
public final class ResourceObserver implements Observer<Resource<? extends List<Station>>> {

	/**
	 * Shared instance; observing again with it for the same owner adds no second observer.
	 */
	public static final ResourceObserver INSTANCE = new ResourceObserver();

	public ResourceObserver() {
	}

	@Override public void onChanged(Resource<? extends List<Station>> resource) {
	}
}
