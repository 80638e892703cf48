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

import kotlin.jvm.internal.TypeIntrinsics;

/**
 *
 * Loads favorite and all, popular stations into recycler view.
 *
 * @param fragment reference to current RadioFragment
 * @see StationAdapter
 */
final public class StationListObserver implements Observer<List<Station>> {

    public final RadioFragment fragment;

    public final Integer emptyVisibility;

    public StationListObserver(RadioFragment fragment, Integer emptyVisibility) {
        this.fragment = fragment;
        this.emptyVisibility = emptyVisibility;
    }

    /**
     * A non-empty list replaces the adapter contents; an empty one is handled by emptyVisibility.
     */
    @Override public void onChanged(List<Station> it) {
        if (!it.isEmpty()) {
            EmptyFavStationsBinding binding = (EmptyFavStationsBinding) fragment.getBinding();
            ConstraintLayout emptyFavStationsContainer = binding.emptyFavStationsContainer;
            // The view calls here are the reverse of those in the empty branch.
            ExtensionsKt.hideView(emptyFavStationsContainer);
            binding = (EmptyFavStationsBinding) fragment.getBinding();
            RecyclerView recyclerStations = binding.recyclerStations;
            ExtensionsKt.showView(recyclerStations);
            StationAdapter adapter = fragment.stationsAdapter;
            List data;
            data = TypeIntrinsics.asMutableList(it);
            // Replace the adapter's stations and redraw the list
            adapter.stations.clear();
            adapter.stations.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            // Only 0 shows the empty favorites container, anything else leaves the views as they are
			if (emptyVisibility == null || emptyVisibility != 0) {
                fragment.getViewModel().isStationsExpired.postValue(false);
                return;
            }
            EmptyFavStationsBinding binding = (EmptyFavStationsBinding) fragment.getBinding();
			ConstraintLayout emptyFavStationsContainer = binding.emptyFavStationsContainer;
			ExtensionsKt.showView(emptyFavStationsContainer);
			binding = (EmptyFavStationsBinding) fragment.getBinding();
			RecyclerView recyclerStations = binding.recyclerStations;
			ExtensionsKt.hideView(recyclerStations);
        }
        // Reached for a non-empty list or an empty one with emptyVisibility 0.
        fragment.getViewModel().isStationsExpired.postValue(false);
    }
}
