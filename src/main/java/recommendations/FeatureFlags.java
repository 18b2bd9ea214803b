/*
 * Constant flag: isEnabled returns true on every call, whatever the state.
 */
package recommendations;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
