/*
 * Feature switch whose isEnabled check always returns true.
 */
package app.listing;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
