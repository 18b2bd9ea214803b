/*
 * Holds a single flag check that always returns true.
 */
package dortanix;

public abstract class FeatureFlags {
    public static final boolean isEnabled() {
        return true;
    }
}
