/*
 * Stateless singleton MapEvent named CombinedShippingClick; the private constructor leaves
 * INSTANCE as the one value callers use.
 */
package app.listing;

public final class CombinedShippingClick implements MapEvent {
    public static final CombinedShippingClick INSTANCE = new CombinedShippingClick();

    private CombinedShippingClick() {
    }

    /**
     * Equality rests on the type alone, matching the fixed hashCode, so any instance works as the
     * same key.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CombinedShippingClick)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1641796248;
    }

    public String toString() {
        return "CombinedShippingClick";
    }
}
