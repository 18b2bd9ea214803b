/*
 * Flag check hard-wired to return true on every call.
 */
package pelvavan;

public abstract class HiltFlags {
    public static boolean isEnabled() {
        return true;
    }
}
