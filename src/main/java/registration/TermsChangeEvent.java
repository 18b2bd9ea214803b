/*
 * Immutable RegistrationEvent carrying one checked flag. Equality and hashing depend only on that
 * flag, so two events with the same value are equal.
 */
package registration;

public final class TermsChangeEvent implements RegistrationEvent {
    private final boolean checked;

    public TermsChangeEvent(boolean checked) {
        this.checked = checked;
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TermsChangeEvent)) {
            return false;
        }
        TermsChangeEvent termsChangeEvent = (TermsChangeEvent) other;
        // Only the flag is compared, so new TermsChangeEvent(false) equals any other instance
        // built with false.
        return this.checked == termsChangeEvent.checked;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.checked);
    }

    public String toString() {
        return "TermsChangeEvent(checked=" + this.checked + ")";
    }
}
