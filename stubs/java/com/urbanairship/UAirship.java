// Stand-in for the Airship SDK's UAirship (com.urbanairship): no push service here. Registrations, tags and
// settings are kept in memory and nothing is sent. L, m, o, x, y and h are the names the callers use for
// shared, getChannel, getNamedUser, the privacy manager, getPushManager and the analytics (a minified build).
package com.urbanairship;

import android.content.Context;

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

    private UAirship() { }

    public static synchronized UAirship shared() {
        if (shared == null) shared = new UAirship();
        return shared;
    }

    public static UAirship L() {
        return shared();
    }

    /** Airship never takes off here, so there is no context to hand out. */
    public static Context getApplicationContext() {
        throw new IllegalStateException("Airship has not taken off");
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public AirshipChannel m() {
        return channel;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public PushManager y() {
        return pushManager;
    }

    public NamedUser getNamedUser() {
        return namedUser;
    }

    public NamedUser o() {
        return namedUser;
    }

    public PrivacyManager x() {
        return privacyManager;
    }

    public Analytics h() {
        return analytics;
    }
}
