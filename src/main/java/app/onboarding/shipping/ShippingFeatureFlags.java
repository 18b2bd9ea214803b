/*
 * isEnabled takes no input and always returns true.
 */
package app.onboarding.shipping;

public abstract class ShippingFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
