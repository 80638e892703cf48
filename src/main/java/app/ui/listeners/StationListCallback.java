package app.ui.listeners;

import io.valnolix.radio.kg.models.Station;

import java.util.ArrayList;

/**
 * Gets a click on the station at position in the list of stations that its row shows.
 */
public interface StationListCallback {
    void onStationClick(int position, ArrayList<Station> stations);
}
