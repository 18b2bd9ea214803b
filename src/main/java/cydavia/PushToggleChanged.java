/*
 * Immutable CydaViaEvent holding one push toggle state; equals, hashCode and toString depend only
 * on that flag.
 */
package cydavia;

public final class PushToggleChanged extends CydaViaEvent {
    private final boolean enabled;

    public PushToggleChanged(boolean enabled) {
        super(null);
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PushToggleChanged)) return false;
        PushToggleChanged that = (PushToggleChanged) other;
        // Two PushToggleChanged objects with the same flag are equal regardless of identity.
        return enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        // Gives 1231 when enabled and 1237 when not.
        return Boolean.hashCode(enabled);
    }

    @Override
    public String toString() {
        return "PushToggleChanged(isEnabled=" + enabled + ")";
    }
}
