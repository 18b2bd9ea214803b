/*
 * Feature gate whose isEnabled always returns true and holds no state.
 */
package app.account2;

public abstract class ConstantFlags {
    public static boolean isEnabled() {
        return true;
    }
}
