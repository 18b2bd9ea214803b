// Stand-in for the Airship SDK's Autopilot (com.urbanairship): the take-off hooks an app overrides. Airship
// never takes off here, so they are not called.
package com.urbanairship;

import android.content.Context;

import androidx.annotation.Nullable;

public class Autopilot {
    public void onAirshipReady(UAirship airship) { }

    @Nullable
    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return null;
    }
}
