// Stand-in for the UMP SDK's ConsentDebugSettings (com.google.android.ump); the settings are accepted and unused.
package com.google.android.ump;

import android.content.Context;

/**
 * Drops the geography and test device ids, unlike the UMP SDK.
 */
public class ConsentDebugSettings {
    public static final class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_DISABLED = 0;
        public static final int DEBUG_GEOGRAPHY_EEA = 1;

        private DebugGeography() { }
    }

    private ConsentDebugSettings() { }

    public static class Builder {
        public Builder(Context context) { }

        public Builder setDebugGeography(int geography) {
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
