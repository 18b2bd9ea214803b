/*
 * isEnabled holds no state and returns true on every call.
 */
package app.account;

public abstract class ModuleFlags {
    public static boolean isEnabled() {
        return true;
    }
}
