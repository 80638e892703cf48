/*
 * Repeating task that asks the current station's metadata endpoint for the song now playing. Each
 * run reads the station from the fragment's current PlayerEvent and queues a GET whose answer goes
 * to IcecastTitleParser or MetadataErrorListener. It then schedules itself again on the same
 * Handler.
 */
package app.ui.main;

import android.os.Handler;

import app.placeholder.PlayerEvent;

import io.valnolix.radio.kg.models.Station;
import io.valnolix.radio.kg.ui.main.MainFragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import kotlin.jvm.internal.Intrinsics;

public final class MetadataPoller implements Runnable {
    public final Handler handler;
    public final MainFragment mainFragment;

    public MetadataPoller(MainFragment mainFragment, Handler handler) {
        this.mainFragment = mainFragment;
        this.handler = handler;
    }

    @Override
    public void run() {
        MainViewModel viewModel = this.mainFragment.getViewModel();
        PlayerEvent currentEvent = this.mainFragment.currentEvent;
        Station station;
        String url;
        if (currentEvent != null && (station = currentEvent.station) != null) {
            url = station.getMetadata_url();
        } else {
            url = null;
        }
        RequestQueue networkRequestQueue = this.mainFragment.requestQueue;
        // Throws when the fragment's request queue was never set, even if no station is playing.
        if (networkRequestQueue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("networkRequestQueue");
            throw null;
        }
        // The status path is appended with no separator, so stored metadata URLs must end in a
        // slash.
        if (url != null) {
            // every stream but this one serves its metadata at status-json.xsl
            String requestUrl = !Intrinsics.areEqual(url, "https://scraper2.onlineradiobox.com/ru.pyramida")
                    ? url + "status-json.xsl" : url;
            // Success and failure both report back to the same view model.
            networkRequestQueue.add(new JsonObjectRequest(Request.Method.GET, requestUrl, null, new IcecastTitleParser(viewModel), new MetadataErrorListener(viewModel)));
        } else {
            viewModel.songTitle.postValue("");
        }
        // Reposts every 10000 ms whatever happened above; stopping the loop needs removeCallbacks
        // with this same instance.
        this.handler.postDelayed(this, 10000L);
    }
}
