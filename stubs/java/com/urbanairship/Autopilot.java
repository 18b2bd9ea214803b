// Stand-in for the Airship SDK's Autopilot (com.urbanairship): the take-off hooks an app overrides, and the
// automatic take-off that the SDK runs when the app's process starts (from UrbanAirshipProvider): it creates
// the autopilot class that the manifest names under "com.urbanairship.autopilot", asks it for the config and
// takes off, which calls its onAirshipReady.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class Autopilot {
    static final String AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot";

    public void onAirshipReady(UAirship airship) { }

    @Nullable
    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return null;
    }

    public static synchronized void automaticTakeOff(Application application) {
        if (UAirship.isFlying(application)) return;
        String name;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            name = metaData == null ? null : metaData.getString(AUTOPILOT_MANIFEST_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            name = null;
        }
        if (name == null) {
            UALog.e("No autopilot in the manifest; Airship does not take off");
            return;
        }
        final Autopilot autopilot;
        try {
            autopilot = (Autopilot) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            UALog.e("Unable to create the autopilot %s: %s", name, e);
            return;
        }
        UAirship.takeOff(application, autopilot.createAirshipConfigOptions(application), autopilot::onAirshipReady);
    }
}
