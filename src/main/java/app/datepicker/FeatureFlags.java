/*
 * isEnabled holds no state and always returns true.
 */
package app.datepicker;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
