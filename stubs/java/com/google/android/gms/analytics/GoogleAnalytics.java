// Stand-in for the legacy GMS analytics GoogleAnalytics (com.google.android.gms.analytics): trackers keep
// their fields in memory and send hits nowhere.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.UUID;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final String clientId = UUID.randomUUID().toString();

    private GoogleAnalytics() { }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker();
        tracker.set(Fields.TRACKING_ID, trackingId);
        tracker.set(Fields.CLIENT_ID, clientId);
        return tracker;
    }
}
