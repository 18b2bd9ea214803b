/*
 * Holds a single flag check that always returns true.
 */
package syberia.edit;

public abstract class RuntimeFlags {
    public static final boolean isEnabled() {
        return true;
    }
}
