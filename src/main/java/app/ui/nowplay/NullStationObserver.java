/*
 * Observer for station LiveData that ignores every value; observing with it keeps a LiveData
 * active without any UI effect.
 */
package app.ui.nowplay;

import io.valnolix.radio.kg.models.Station;

import androidx.lifecycle.Observer;

/**
 *
 * Null "pattern" for station live data
 *
 * @see app.ui.radio.DiscardStationObserver
 *
 */
public final class NullStationObserver implements Observer<Station> {

	/**
	 * Shared instance, since the observer has no state.
	 */
	public static final NullStationObserver INSTANCE = new NullStationObserver();

	public NullStationObserver() {}

	@Override public void onChanged(Station station) { }
}
