package app.selling.region;

/**
 * Holds a single flag check that always returns true.
 */
public abstract class BuildFlags {
    public static final boolean isEnabled() {
        return true;
    }
}
