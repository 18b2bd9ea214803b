/*
 * Feature switch; isEnabled unconditionally reports true.
 */
package app.report;

public abstract class BaseScreenGate {
    public static boolean isEnabled() {
        return true;
    }
}
