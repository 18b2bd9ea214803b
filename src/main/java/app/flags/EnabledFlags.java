/*
 * Flag holder whose isEnabled check is hard-wired to return true.
 */
package app.flags;

public abstract class EnabledFlags {
    public static boolean isEnabled() {
        return true;
    }
}
