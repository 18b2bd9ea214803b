// Stand-in for the legacy GMS analytics Tracker (com.google.android.gms.analytics): fields are kept in memory
// and hits are dropped, as there is no analytics service here.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    Tracker() { }

    public String get(String key) {
        return fields.get(key);
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void setScreenName(String screenName) {
        set(Fields.SCREEN_NAME, screenName);
    }

    public void send(Map<String, String> hit) { }
}
