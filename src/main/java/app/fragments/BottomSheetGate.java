/*
 * Feature switch whose isEnabled always returns true.
 */
package app.fragments;

public abstract class BottomSheetGate {
    public static boolean isEnabled() {
        return true;
    }
}
