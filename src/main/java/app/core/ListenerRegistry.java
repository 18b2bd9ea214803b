/*
 * Attaches a StateListener tied to an Activity, and later detaches it by the listener alone.
 */
package app.core;

import android.app.Activity;

public interface ListenerRegistry {
    void register(Activity activity, StateListener listener);
    void unregister(StateListener listener);
}
