// Stand-in for the UMP SDK's ConsentRequestParameters (com.google.android.ump).
package com.google.android.ump;

/**
 * Drops its builder settings, unlike the UMP SDK.
 */
public class ConsentRequestParameters {
    private ConsentRequestParameters() { }

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
