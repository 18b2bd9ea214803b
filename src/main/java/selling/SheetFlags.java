/*
 * isEnabled returns true unconditionally; it reads no state and has no off branch.
 */
package selling;

public abstract class SheetFlags {
    public static boolean isEnabled() {
        return true;
    }
}
