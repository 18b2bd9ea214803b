/*
 * Order-side switch whose isEnabled returns true regardless of any state.
 */
package app.orders.injection;

public abstract class OrderFeatureToggle {

    public static boolean isEnabled() {
        return true;
    }
}
