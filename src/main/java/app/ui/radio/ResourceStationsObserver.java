package app.ui.radio;

import app.resource.Resource;
import io.valnolix.radio.kg.data.result.Status;
import io.valnolix.radio.kg.models.Station;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * Adds successfully loaded stations to the view model's stored stations.
 * @param viewModel is interface to Repository
 */
public final class ResourceStationsObserver implements Observer<Resource<? extends List<Station>>> {

	public final RadioViewModel viewModel;

	public ResourceStationsObserver(RadioViewModel viewModel) {
		this.viewModel = viewModel;
	}

	/**
	 * Only SUCCESS with non-null data changes allStations; other statuses are ignored.
	 */
	@Override public void onChanged(Resource<? extends List<Station>> resource) {
		if(resource.status == Status.SUCCESS) {
			List<Station> data = resource.data;
			if(data != null) {
				// Appended to the stations already stored, not replacing them.
				viewModel.allStations.addAll(data);
			}
		}
	}

}
