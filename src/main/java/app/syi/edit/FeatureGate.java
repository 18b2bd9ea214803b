/*
 * Exposes a static feature check whose result is always true.
 */
package app.syi.edit;

public abstract class FeatureGate {

    public static boolean isEnabled() {
        return true;
    }
}
