/*
 * isEnabled holds no state and returns true on every call.
 */
package app.account;

public abstract class FlagsHolder {
    public static boolean isEnabled() {
        return true;
    }
}
