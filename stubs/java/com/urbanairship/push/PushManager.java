// Stand-in for the Airship SDK's PushManager (com.urbanairship.push): no push provider exists here, so push is
// never available; the opt-in flag and the registered handlers are only kept. N, j0, Q, i0, h0 and w are the
// names the callers use (a minified build).
package com.urbanairship.push;

import mi.a_2;
import mi.b_2;

public class PushManager {
    private volatile boolean userNotificationsEnabled;
    private volatile Object notificationProvider;
    private volatile a_2 pushListener;
    private volatile b_2 notificationListener;

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public boolean N() {
        return getUserNotificationsEnabled();
    }

    public void j0(boolean enabled) {
        setUserNotificationsEnabled(enabled);
    }

    /** Whether a push provider is registered: never here. */
    public boolean Q() {
        return false;
    }

    public void i0(Object provider) {
        notificationProvider = provider;
    }

    public void h0(a_2 listener) {
        pushListener = listener;
    }

    public void w(b_2 listener) {
        notificationListener = listener;
    }
}
