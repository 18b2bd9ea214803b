/*
 * Feature switch whose isEnabled returns true in every case.
 */
package app.fragments.injection;

public abstract class ListFeatureToggle {

    public static boolean isEnabled() {
        return true;
    }
}
