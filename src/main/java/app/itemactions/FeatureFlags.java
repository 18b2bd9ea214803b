/*
 * Flag holder whose static isEnabled check returns true on every call.
 */
package app.itemactions;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
