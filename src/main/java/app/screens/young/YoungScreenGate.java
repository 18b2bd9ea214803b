/*
 * Feature switch; isEnabled always answers true.
 */
package app.screens.young;

public abstract class YoungScreenGate {
    public static boolean isEnabled() {
        return true;
    }
}
