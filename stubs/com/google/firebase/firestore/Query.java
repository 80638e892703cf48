/*
 * Stand-in for Firebase Firestore's Query: the documents of one collection file (see FirebaseFirestore) that pass its
 * filters. get() reads the file when the main looper next runs, so the answer comes later, as a network one would.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query {
    private final File file;
    private final Predicate<JsonObject> filter;

    Query(File file, Predicate<JsonObject> filter) {
        this.file = file;
        this.filter = filter;
    }

    /**
     * Keeps the documents whose field is there, not null, and differs from value. Numbers compare by value: 2 equals
     * 2.0.
     */
    public Query whereNotEqualTo(String field, Object value) {
        JsonElement other = new Gson().toJsonTree(value);
        return new Query(file, filter.and(document -> {
            JsonElement element = document.get(field);
            // JsonPrimitive's equals compares two numbers by their value
            return element != null && !element.isJsonNull() && !element.equals(other);
        }));
    }

    /** The documents that pass the filters, in file order; the task completes on the main looper. */
    public Task<QuerySnapshot> get() {
        return Tasks.call(new Handler(Looper.getMainLooper())::post, this::read);
    }

    private QuerySnapshot read() throws IOException {
        List<DocumentSnapshot> documents = new ArrayList<>();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                JsonObject collection = JsonParser.parseReader(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : collection.entrySet()) {
                    JsonObject data = entry.getValue().getAsJsonObject();
                    if (filter.test(data)) {
                        documents.add(new DocumentSnapshot(entry.getKey(), data));
                    }
                }
            }
        }
        return new QuerySnapshot(documents);
    }
}
