package app.ui.listeners;

import android.widget.ImageView;

import io.valnolix.radio.kg.models.Station;

/**
 * Gets a click on the favourite heart (imageView) of the given station.
 */
public interface StationImageCallback {
    void onFavoriteClick(ImageView imageView, Station station);
}
