package app.sell.listingedit;

/**
 * Holds a single flag check that always returns true.
 */
public abstract class ConfigFlags {
    public static final boolean isEnabled() {
        return true;
    }
}
