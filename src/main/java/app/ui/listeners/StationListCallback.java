package app.ui.listeners;

import io.valnolix.radio.kg.models.Station;

import java.util.ArrayList;

/**
 * Delivers loaded stations together with a total count that is passed separately from the list.
 */
public interface StationListCallback {
    void onStationsLoaded(int totalCount, ArrayList<Station> stations);
}
