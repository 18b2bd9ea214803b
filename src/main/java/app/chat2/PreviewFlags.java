/*
 * Holds one switch whose isEnabled check returns true on every call.
 */
package app.chat2;

public abstract class PreviewFlags {
    public static boolean isEnabled() { return true; }
}
