/*
 * isEnabled returns true unconditionally; it reads no state and has no off branch.
 */
package app.login2;

public abstract class ConnectUtils {
    public static boolean isEnabled() {
        return true;
    }
}
