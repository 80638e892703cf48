/*
 * Shared observer whose onChanged only casts each value to Station and keeps nothing.
 */
package app.ui.main;

import io.valnolix.radio.kg.models.Station;

import androidx.lifecycle.Observer;

public final class StationObserver implements Observer {
    public static final StationObserver INSTANCE = new StationObserver();

    @Override
    public void onChanged(Object value) {
        Station station = (Station) value;
    }
}
