/*
 * Volley listener that takes the current song title from an Icecast-style status response and
 * posts it to songTitle. When "icestats" is present, the title comes from its "source", which may
 * be an array or a single object. Otherwise the top-level "title" is used. A parse failure, a
 * missing title or the literal text "null" all post an empty string.
 */
package app.ui.nowplay;

import com.android.volley.Response;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class IcecastTitleListener implements Response.Listener<JSONObject> {

	public final NowPlayViewModel viewModel;

	public IcecastTitleListener(NowPlayViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override public void onResponse(JSONObject stationInfo) {
		String title;
		try {
			if(!stationInfo.isNull("icestats")) {
				JSONObject icestats = stationInfo.getJSONObject("icestats");
				if(!icestats.isNull("source")) {
					// getString returns the JSON text of a nested array or object, so its first
					// character shows which shape "source" has.
					String source = icestats.getString("source");
					// The source is either an array of sources or a single source object
					if (source.startsWith("[")) {
						// Reads index 1, the second source; an array with only one element throws
						// a JSONException, which leads to an empty title.
						title = icestats.getJSONArray("source").getJSONObject(1).isNull("title") ? "" : icestats.getJSONArray("source").getJSONObject(1).getString("title");
					} else if (source.startsWith("{")) {
						title = icestats.getJSONObject("source").isNull("title") ? "" : icestats.getJSONObject("source").getString("title");
					} else title = "";
				} else title = "";
			} else {
				// isNull is true both for a missing key and for a JSON null, so neither case
				// reaches getString.
				title = stationInfo.isNull("title") ? "" : stationInfo.getString("title");
			}
		} catch (JSONException e) {
			viewModel.songTitle.postValue("");
			e.printStackTrace();
			title = "";
		}

		 if ((title == null || Objects.equals(title, "null")))
			 viewModel.songTitle.postValue("");
		 else
			viewModel.songTitle.postValue(title);
	}
}
