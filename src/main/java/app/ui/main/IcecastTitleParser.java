/*
 * Volley success listener that pulls the current song title out of an Icecast-style status JSON
 * and posts it to MainViewModel.songTitle. It accepts an icestats object whose source is either a
 * single object or an array, or else a top-level title field. Every missing field, parse failure
 * or literal "null" title ends as an empty string.
 */
package app.ui.main;

import com.android.volley.Response;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class IcecastTitleParser implements Response.Listener<JSONObject> {
    public final MainViewModel viewModel;

    public IcecastTitleParser(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(JSONObject it) {
        String title;
        try {
            if (!it.isNull("icestats")) {
                JSONObject icestats = it.getJSONObject("icestats");
                if (!icestats.isNull("source")) {
                    String sourceText = icestats.getString("source");
                    Intrinsics.checkNotNullExpressionValue(sourceText, "string");
                    // getString returns the JSON text of a nested value, so its first character
                    // tells an array from a single object.
                    if (sourceText.startsWith("[")) {
                        // Uses the second stream in the array (index 1); an array with fewer than
                        // two entries throws JSONException and lands in the catch.
                        JSONObject source = icestats.getJSONArray("source").getJSONObject(1);
                        if (!source.isNull("title")) {
                            title = source.getString("title");
                        } else {
                            title = "";
                        }
                    } else if (sourceText.startsWith("{")) {
                        JSONObject source = icestats.getJSONObject("source");
                        if (!source.isNull("title")) {
                            title = source.getString("title");
                        } else {
                            title = "";
                        }
                    } else {
                        title = "";
                    }
                } else {
                    title = "";
                }
            } else {
                // only a missing title gives ""
                if (it.isNull("title")) {
                    title = "";
                } else {
                    title = it.getString("title");
                }
            }
        } catch (JSONException e) {
            this.viewModel.songTitle.postValue("");
            e.printStackTrace();
            title = "";
        }
        // A title string equal to "null" is posted as empty, the same as a null one.
        if (title == null || Intrinsics.areEqual(title, "null")) {
            this.viewModel.songTitle.postValue("");
        } else {
            this.viewModel.songTitle.postValue(title);
        }
    }
}
