/*
 * isEnabled() takes no input, keeps no state and always returns true.
 */
package app.fragment;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
