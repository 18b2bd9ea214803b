/*
 * Immutable RegistrationEvent carrying one checked flag. Equality and hashing depend only on that
 * flag, so two events built with the same value are interchangeable.
 */
package registration;

public final class OffersChangeEvent implements RegistrationEvent {
    private final boolean checked;

    public OffersChangeEvent(boolean checked) {
        this.checked = checked;
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OffersChangeEvent)) {
            return false;
        }
        OffersChangeEvent offersChangeEvent = (OffersChangeEvent) other;
        // Only the flag is compared, so new OffersChangeEvent(true) equals any other instance
        // built with true.
        return this.checked == offersChangeEvent.checked;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.checked);
    }

    public String toString() {
        return "OffersChangeEvent(checked=" + this.checked + ")";
    }
}
