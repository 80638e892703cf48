package app.ui.nowplay;

import android.os.Handler;

import app.placeholder.PlayerEvent;
import io.valnolix.radio.kg.ui.now_play.NowPlayFragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Objects;

import org.json.JSONObject;

/**
 *
 * This class polls for metadata and updates viewModel's live data with current song and title info of played station.
 *
 * @param fragment current now play fragment interface
 */
public final class MetadataPoller implements Runnable {

	public final NowPlayFragment fragment;
	public final Handler handler;

    public MetadataPoller(NowPlayFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

	/**
	 * Each run sends at most one metadata request for the station in the retained event, then
	 * schedules the next run.
	 */
	@Override public void run() {

		NowPlayViewModel viewModel = fragment.getViewModel();

		final PlayerEvent retainedEvent = fragment.lastEvent;

		String metadataUrl = null;

		// With no retained event, no station or no metadata URL, no request is sent.
		if(retainedEvent != null && retainedEvent.station != null) metadataUrl = retainedEvent.station.getMetadata_url();

		RequestQueue networkRequestQueue = fragment.networkRequestQueue;

		if (metadataUrl != null) {
			// The scraper URL is requested as is, other stations at their status-json.xsl
			String statusUrl = !Objects.equals(metadataUrl, "https://scraper2.onlineradiobox.com/ru.pyramida")
					? metadataUrl + "status-json.xsl" : metadataUrl;
			networkRequestQueue.add(new JsonObjectRequest(Request.Method.GET, statusUrl, (JSONObject) null,
					new IcecastTitleListener(viewModel), new MetadataErrorListener(viewModel)));
		} else {
			// Clears the title so a station without metadata shows no song.
			viewModel.songTitle.postValue("");
		}

		// Reposts itself 10 s later whether or not a request was sent, so polling continues after
		// errors.
		handler.postDelayed(this, 10000);
	}
}
