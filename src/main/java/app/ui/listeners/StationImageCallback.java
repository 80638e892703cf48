package app.ui.listeners;

import android.widget.ImageView;

import io.valnolix.radio.kg.models.Station;

/**
 * Implementations put the image for the given station into the given view.
 */
public interface StationImageCallback {
    void setStationImage(ImageView imageView, Station station);
}
