/*
 * Feature switch; isEnabled returns true on every call.
 */
package app.report;

public abstract class BaseDialogGate {
    public static boolean isEnabled() {
        return true;
    }
}
