package app.ui.radio;

import io.valnolix.radio.kg.models.Station;

import androidx.lifecycle.Observer;

/**
 *
 * Null (pattern) observer for station live data, ignores every update.
 *
 */
public final class DiscardStationObserver implements Observer<Station> {

	/**
	 * Holds no state, so one shared instance serves every caller.
	 */
	public static final DiscardStationObserver INSTANCE = new DiscardStationObserver();

	public DiscardStationObserver() {}

	@Override public void onChanged(Station station) { }
}
