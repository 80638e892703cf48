/* Stand-in for Firebase Firestore's DocumentSnapshot: one document of a collection file and its id there. */
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class DocumentSnapshot {
    private final String id;
    private final JsonObject data;

    DocumentSnapshot(String id, JsonObject data) {
        this.id = id;
        this.data = data;
    }

    /** The document's id: its key in the collection file. */
    public String getId() {
        return id;
    }

    /** The document as a valueType, converted by Gson, so @SerializedName names hold. */
    public <T> T toObject(Class<T> valueType) {
        return new Gson().fromJson(data, valueType);
    }
}
