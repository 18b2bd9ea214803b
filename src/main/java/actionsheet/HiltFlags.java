/*
 * isEnabled returns true unconditionally; it reads no state and has no off branch.
 */
package actionsheet;

public abstract class HiltFlags {
    public static boolean isEnabled() {
        return true;
    }
}
