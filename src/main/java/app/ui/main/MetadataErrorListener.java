/*
 * Volley error listener for the metadata request: any failure clears the song title by posting an
 * empty string to the view model, then prints the stack trace.
 */
package app.ui.main;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public final class MetadataErrorListener implements Response.ErrorListener {
    public final MainViewModel viewModel;

    public MetadataErrorListener(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onErrorResponse(VolleyError it) {
        this.viewModel.songTitle.postValue("");
        it.printStackTrace();
    }
}
