/*
 * Settings contract: reads return a Flow for a key with a fallback default, writes and remove take
 * a Continuation because they suspend, and observeKey streams one key. The static helpers resolve
 * an omitted default before delegating to the instance methods.
 */
package app.prefs;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Key-value settings store exposing values as flows.
 */
public interface SettingsStore {
    Flow getBoolean(String key, boolean defaultValue);

    Flow getString(String key, String defaultValue);

    Flow getInt(String key, int defaultValue);

    Object setBoolean(String key, Boolean value, Continuation continuation);

    Object setInt(String key, Integer value, Continuation continuation);

    Object setString(String key, String value, Continuation continuation);

    Object remove(String key, Continuation continuation);

    Flow observeKey(String key);

    /**
     * Default-argument bridges: bit 2 of the mask means the default value was omitted.
     */
    static Flow getBoolean(SettingsStore $this, String key, boolean defaultValue, int mask, Object marker) {
        if (marker != null) {
            // Any non-null marker is rejected; only null proceeds to the read.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBoolean");
        }
        // Example: mask 2 with defaultValue true reads with false; mask 0 keeps true.
        return $this.getBoolean(key, (mask & 2) != 0 ? false : defaultValue);
    }

    static Flow getString(SettingsStore $this, String key, String defaultValue, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getString");
        }
        // Same rule for strings: when the 2 bit is set, the empty string replaces the passed
        // default.
        return $this.getString(key, (mask & 2) != 0 ? "" : defaultValue);
    }
}
