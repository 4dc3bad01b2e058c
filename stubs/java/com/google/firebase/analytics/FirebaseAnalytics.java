// Stand-in for FirebaseAnalytics: records the logged events (name and parameters) in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final Context app;
    public final Recorder b = new Recorder();

    private FirebaseAnalytics(Context app) {
        this.app = app;
    }

    /** The instance of the context's application; a new application starts with no events. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            // A new instance replaces the old one whenever the application context differs, so
            // recorded events are lost; Firebase Analytics keeps one instance per process.
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    public static final class Param {
        public static final String ITEM_NAME = "item_name";
    }

    public static final class Recorder {
        public final List<Event> events = new ArrayList<>();

        /** Records an event; origin, the two flags and the timestamp are not kept. */
        public void b(String origin, String name, Bundle params, boolean flagA, boolean flagB, Long timestamp) {
            // Events stay in this list and are never uploaded, unlike Firebase Analytics, which
            // sends logged events to its servers.
            events.add(new Event(name, params));
        }
    }

    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
