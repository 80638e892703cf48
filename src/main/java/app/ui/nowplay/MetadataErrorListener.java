/*
 * Volley error callback that posts an empty song title, so a failed metadata request never leaves
 * a stale title on screen.
 */
package app.ui.nowplay;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MetadataErrorListener implements Response.ErrorListener {

	public final NowPlayViewModel viewModel;

	public MetadataErrorListener(NowPlayViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override public final void onErrorResponse(VolleyError error) {
		viewModel.songTitle.postValue("");
		error.printStackTrace();
	}
}
