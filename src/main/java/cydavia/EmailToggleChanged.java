/*
 * Immutable CydaViaEvent carrying one email toggle state, with value equality on that state.
 */
package cydavia;

public final class EmailToggleChanged extends CydaViaEvent {
    private final boolean enabled;

    public EmailToggleChanged(boolean enabled) {
        super(null);
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmailToggleChanged)) return false;
        EmailToggleChanged that = (EmailToggleChanged) other;
        // Equality ignores the superclass, so any two instances with the same flag are equal.
        return enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(enabled);
    }

    @Override
    public String toString() {
        return "EmailToggleChanged(isEnabled=" + enabled + ")";
    }
}
