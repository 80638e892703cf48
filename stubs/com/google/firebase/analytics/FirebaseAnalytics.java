/*
 * Stand-in for Firebase Analytics' FirebaseAnalytics (firebase-analytics is served by no registry). It sends nothing:
 * it keeps every event in a list that can be read back (getLoggedEvents) and logs it with android.util.Log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private static final List<Pair<String, Bundle>> LOGGED_EVENTS = new CopyOnWriteArrayList<>();

    /** Names of event parameters. */
    public static final class Param {
        public static final String ITEM_NAME = "item_name";
    }

    private FirebaseAnalytics() {
    }

    /** The one instance; context is not used. */
    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** Every event logged so far, oldest first, as (name, params). */
    public static List<Pair<String, Bundle>> getLoggedEvents() {
        return LOGGED_EVENTS;
    }

    /** Records the event and logs it. */
    public void logEvent(String name, Bundle params) {
        LOGGED_EVENTS.add(Pair.create(name, params));
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }
}
