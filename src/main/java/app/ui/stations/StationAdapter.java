/*
 * Feeds a list of stations into a RecyclerView, one row per list entry. onCreateViewHolder
 * inflates the row layout and builds StationItemBinding by hand, checking each required child
 * view. onBindViewHolder then fills the heart icon, logo, localized title and station number. Each
 * bind installs two StationClickHandler listeners: the whole row gets the list callback and the
 * full list, and the favorites container gets the heart callback and the bound station.
 */
package app.ui.stations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.StationItemBinding;
import app.settings.PrefsStore;
import app.ui.listeners.StationImageCallback;
import app.ui.listeners.StationListCallback;

import io.valnolix.radio.kg.App;
import io.valnolix.radio.kg.R;
import io.valnolix.radio.kg.models.Station;
import io.valnolix.radio.kg.util.ExtensionsKt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StationClickHandler;

public final class StationAdapter extends RecyclerView.Adapter<StationAdapter.StationViewHolder> {
    public StationListCallback onStationItemClick;
    public StationImageCallback onHeartClick;
    /**
     * Kept by reference, not copied, so changes to the caller's list show up in the item count and
     * in later binds.
     */
    public List<Station> stations;

    public StationAdapter(List<Station> list, StationListCallback stationListCallback, StationImageCallback stationImageCallback) {
        Intrinsics.checkNotNullParameter(list, "data");
        Intrinsics.checkNotNullParameter(stationListCallback, "onStationItemClick");
        Intrinsics.checkNotNullParameter(stationImageCallback, "onHeartClick");
        this.stations = list;
        this.onStationItemClick = stationListCallback;
        this.onHeartClick = stationImageCallback;
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    @Override
    public void onBindViewHolder(StationViewHolder stationViewHolder, int position) {
        Intrinsics.checkNotNullParameter(stationViewHolder, "holder");

        Station station = stations.get(position);
        StationListCallback stationListCallback = onStationItemClick;
        StationImageCallback stationImageCallback = onHeartClick;
        // Copies the fields into locals and rechecks them, so the handlers below capture the
        // callbacks and list as they stand at bind time.
        List<? extends Station> list = stations;
        Intrinsics.checkNotNullParameter(station, "station");
        Intrinsics.checkNotNullParameter(stationListCallback, "onStationItemClick");
        Intrinsics.checkNotNullParameter(stationImageCallback, "onHeartClick");
        Intrinsics.checkNotNullParameter(list, "data");
        ImageView imageView = stationViewHolder.binding.icon;
        // Only a favorites value equal to Boolean.TRUE gives the filled heart. False or null shows
        // the unselected heart.
        imageView.setImageResource(Intrinsics.areEqual(station.getFavorites(), Boolean.TRUE) ? R.drawable.ic_favorites : R.drawable.unselect_heart);

        HashMap<String, String> logo = station.getLogo();
        ImageView logoView = stationViewHolder.binding.logo;
        Intrinsics.checkNotNullExpressionValue(logoView, "binding.logo");
        // Loads whatever the logo map holds under the "little" key, which is null when that key is
        // absent.
        ExtensionsKt.loadImage(logoView, logo.get("little"));
        TextView textView = stationViewHolder.binding.title;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.title");
        PrefsStore prefsStore = App.prefsStore;
        // When App.prefsStore is not set the locale is null, and the title is looked up with a
        // null key. A title map without the current locale's key gives the text view null.
        String locale = prefsStore != null ? prefsStore.getLocale() : null;
        Map<String, String> title = station.getTitle();
        textView.setText(title.get(locale));
        TextView textView2 = stationViewHolder.binding.subtitle;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.stationNumber");
        View itemView = stationViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // Formats the station number into the fm_number string resource, taken from the row's own
        // context.
        textView2.setText(itemView.getContext().getString(R.string.fm_number, station.getStationNumber()));
        // A new listener pair is made on every bind. The leading 0 and 1 set the row handler apart
        // from the favorites-container handler.
        stationViewHolder.itemView.setOnClickListener(new StationClickHandler(0, stationViewHolder, stationListCallback, list));
        stationViewHolder.binding.container.setOnClickListener(new StationClickHandler(1, stationViewHolder, stationImageCallback, station));
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_station_list, viewGroup, false);
        // missingId always holds the id being looked up, so the error names the first view not
        // found. For example, when action and favorites_action exist but logo does not, the
        // message names the logo id.
        int missingId = R.id.action;
        ImageView imageView = inflate.findViewById(R.id.action);
        if (imageView != null) {
            missingId = R.id.favorites_action;
            RelativeLayout relativeLayout = inflate.findViewById(R.id.favorites_action);
            if (relativeLayout != null) {
                missingId = R.id.logo;
                ImageView imageView2 = inflate.findViewById(R.id.logo);
                if (imageView2 != null) {
                    missingId = R.id.station_number;
                    TextView textView = inflate.findViewById(R.id.station_number);
                    if (textView != null) {
                        missingId = R.id.title;
                        TextView textView2 = inflate.findViewById(R.id.title);
                        if (textView2 != null) {
                            // The constructor takes the title view before the station-number view,
                            // the reverse of the lookup order above.
                            StationItemBinding stationItemBinding = new StationItemBinding((RelativeLayout) inflate, imageView, relativeLayout, imageView2, textView2, textView);
                            Intrinsics.checkNotNullExpressionValue(stationItemBinding, "ItemStationListBinding.i….context), parent, false)");
                            return new StationViewHolder(stationItemBinding);
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class StationViewHolder extends RecyclerView.ViewHolder {
        public final StationItemBinding binding;

        public StationViewHolder(StationItemBinding stationItemBinding) {
            // The binding's root view becomes the holder's itemView, which receives the row click.
            super(stationItemBinding.rootView);
            Intrinsics.checkNotNullParameter(stationItemBinding, "binding");
            this.binding = stationItemBinding;
        }
    }
}
