package app.ui.radio;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EmptyFavStationsBinding;
import app.ui.stations.StationAdapter;
import io.valnolix.radio.kg.models.Station;
import io.valnolix.radio.kg.ui.radio.RadioFragment;
import io.valnolix.radio.kg.util.ExtensionsKt;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 *
 * Loads favorite and all, popular stations into recycler view.
 *
 * @param fragment reference to current RadioFragment
 * @see StationAdapter
 */
final public class StationListObserver implements Observer<List<Station>> {

    public final RadioFragment fragment;

    public final Integer pagePosition;

    public StationListObserver(RadioFragment fragment, Integer pagePosition) {
        this.fragment = fragment;
        this.pagePosition = pagePosition;
    }

    /**
     * A non-empty list replaces the adapter contents; an empty one is handled by pagePosition.
     */
    @Override public void onChanged(List<Station> it) {
        if (!it.isEmpty()) {
            EmptyFavStationsBinding binding = fragment.getBinding();
            ConstraintLayout emptyFavStationsContainer = binding.emptyFavStationsContainer;
            // The view calls here are the reverse of those in the empty branch.
            ExtensionsKt.hideView(emptyFavStationsContainer);
            RecyclerView recyclerStations = binding.recyclerStations;
            ExtensionsKt.showView(recyclerStations);
            StationAdapter adapter = fragment.stationsAdapter;
            // Replace the adapter's stations and redraw the list
            adapter.stations.clear();
            adapter.stations.addAll(it);
            adapter.notifyDataSetChanged();
        } else {
            // Only 0 shows the empty favorites container, anything else leaves the views as they are
			if (pagePosition == null || pagePosition != 0) {
                fragment.getViewModel().isLoading.postValue(false);
                return;
            }
            EmptyFavStationsBinding binding = fragment.getBinding();
			ConstraintLayout emptyFavStationsContainer = binding.emptyFavStationsContainer;
			ExtensionsKt.showView(emptyFavStationsContainer);
			RecyclerView recyclerStations = binding.recyclerStations;
			ExtensionsKt.hideView(recyclerStations);
        }
        // Reached for a non-empty list or an empty one with pagePosition 0.
        fragment.getViewModel().isLoading.postValue(false);
    }
}
