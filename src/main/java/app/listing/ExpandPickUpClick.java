/*
 * Stateless singleton MapEvent named ExpandPickUpClick; the private constructor leaves INSTANCE as
 * the one value callers use.
 */
package app.listing;

public final class ExpandPickUpClick implements MapEvent {
    public static final ExpandPickUpClick INSTANCE = new ExpandPickUpClick();

    private ExpandPickUpClick() {
    }

    /**
     * Type alone decides equality, which the constant hashCode matches, so the event compares by
     * type.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExpandPickUpClick)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -577336635;
    }

    public String toString() {
        return "ExpandPickUpClick";
    }
}
