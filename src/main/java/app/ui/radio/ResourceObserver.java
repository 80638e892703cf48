package app.ui.radio;

import app.resource.Resource;
import io.valnolix.radio.kg.models.Station;

import java.util.List;

import k.o.t;

/**
 * No-op observer for the stations result live data
 */
public final class ResourceObserver<T> implements t<Resource<? extends List<Station>>> {

	/**
	 * Holds no state, so one shared instance serves every observation.
	 */
	public static final ResourceObserver INSTANCE = new ResourceObserver();

	public ResourceObserver() {
	}

	/**
	 * Results are ignored.
	 */
	@Override public void a(Resource<? extends List<Station>> resource) {
	}
}
