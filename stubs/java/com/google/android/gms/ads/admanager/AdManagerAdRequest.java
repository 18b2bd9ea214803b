// Stand-in for the GMS ads AdManagerAdRequest (com.google.android.gms.ads.admanager): the targeting is accepted
// and not sent anywhere, as no ad service is reached.
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {
    private AdManagerAdRequest() { }

    public static class Builder {
        public Builder addCustomTargeting(String key, String value) {
            return this;
        }

        public Builder setContentUrl(String url) {
            return this;
        }

        public Builder setPublisherProvidedId(String id) {
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
