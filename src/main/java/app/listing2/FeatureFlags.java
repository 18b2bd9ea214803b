/*
 * Feature flag check hard-wired to return true on every call.
 */
package app.listing2;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
