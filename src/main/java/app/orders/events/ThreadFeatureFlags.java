/*
 * Reports the thread feature as enabled; isEnabled always returns true.
 */
package app.orders.events;

public abstract class ThreadFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
