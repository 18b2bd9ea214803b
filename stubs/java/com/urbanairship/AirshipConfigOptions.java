// Stand-in for the Airship SDK's AirshipConfigOptions (com.urbanairship); the builder setters carry the
// names the callers use (a minified build). Nothing reads the values here, as Airship never takes off.
package com.urbanairship;

public class AirshipConfigOptions {
    private AirshipConfigOptions() { }

    public static class Builder {
        public Builder g0(String value) { return this; }

        public Builder h0(String value) { return this; }

        public Builder v0(String value) { return this; }

        public Builder w0(String value) { return this; }

        public Builder n0(boolean value) { return this; }

        public Builder m0(String value) { return this; }

        public Builder Z(boolean value) { return this; }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions();
        }
    }
}
