/*
 * Stateless singleton MapEvent named ExpandPaymentsClick; the private constructor leaves INSTANCE
 * as the one value callers use.
 */
package app.listing;

public final class ExpandPaymentsClick implements MapEvent {
    public static final ExpandPaymentsClick INSTANCE = new ExpandPaymentsClick();

    private ExpandPaymentsClick() {
    }

    /**
     * Every ExpandPaymentsClick equals every other and shares the constant hashCode, keeping
     * equals and hashCode consistent.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExpandPaymentsClick)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -415204716;
    }

    public String toString() {
        return "ExpandPaymentsClick";
    }
}
