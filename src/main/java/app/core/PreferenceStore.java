/*
 * Reads stored strings and cached CountryData by key, and checks a timestamp against a lifetime in
 * minutes.
 */
package app.core;

import app.data.CountryData;

public interface PreferenceStore {
    String getValue(String key);
    String getString(String key);
    CountryData getCachedValue(String key);
    boolean isExpired(long timestamp, int ttlMinutes);
}
