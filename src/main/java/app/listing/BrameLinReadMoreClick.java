/*
 * Stateless singleton MapEvent named BrameLinReadMoreClick; the private constructor leaves
 * INSTANCE as the one value callers use.
 */
package app.listing;

public final class BrameLinReadMoreClick implements MapEvent {
    public static final BrameLinReadMoreClick INSTANCE = new BrameLinReadMoreClick();

    private BrameLinReadMoreClick() {
    }

    /**
     * Any two instances are equal and share the constant hashCode, so the event compares by type
     * alone.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrameLinReadMoreClick)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1050204834;
    }

    public String toString() {
        return "BrameLinReadMoreClick";
    }
}
