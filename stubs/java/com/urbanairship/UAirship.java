// Stand-in for the Airship SDK's UAirship (com.urbanairship): no push service here. Registrations, tags and
// settings are kept in memory and nothing is sent. It takes off when the app's process starts
// (Autopilot.automaticTakeOff), which calls the autopilot's onAirshipReady; pushes then reach the installed
// listeners through PushManager.deliverPush.
package com.urbanairship;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.channel.NamedUser;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static UAirship shared;

    private final AirshipChannel channel = new AirshipChannel();
    private final PushManager pushManager = new PushManager();
    private final NamedUser namedUser = new NamedUser();
    private final PrivacyManager privacyManager = new PrivacyManager();
    private final Analytics analytics = new Analytics();

    private static Application application;
    @Nullable
    private AirshipConfigOptions configOptions;

    private UAirship() { }

    /** Called when Airship is ready, with the instance that took off. */
    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    /**
     * Takes off for this application and calls back once ready. Under Robolectric each test is a new
     * process with a new Application: the listeners installed by an earlier one are dropped.
     */
    public static void takeOff(Application app, @Nullable AirshipConfigOptions options, @Nullable OnReadyCallback callback) {
        UAirship airship = shared();
        synchronized (UAirship.class) {
            application = app;
            airship.configOptions = options;
            airship.pushManager.reset();
            airship.channel.reset();
        }
        if (callback != null) callback.onAirshipReady(airship);
    }

    static synchronized boolean isFlying(Application app) {
        return application == app;
    }

    @Nullable
    public AirshipConfigOptions getAirshipConfigOptions() {
        return configOptions;
    }

    public static synchronized UAirship shared() {
        if (shared == null) shared = new UAirship();
        return shared;
    }

    public static synchronized Context getApplicationContext() {
        if (application == null) throw new IllegalStateException("Take off must be called first.");
        return application.getApplicationContext();
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public NamedUser getNamedUser() {
        return namedUser;
    }

    public PrivacyManager getPrivacyManager() {
        return privacyManager;
    }

    public Analytics getAnalytics() {
        return analytics;
    }
}
