/*
 * Immutable event carrying one rotation float, with value-based equals, hashCode and toString.
 */
package syberia.edit;

public final class RotateEvent extends InstantEditEvent2 {
    private final float rotation;

    public RotateEvent(float rotation) {
        super(null);
        this.rotation = rotation;
    }

    public final float getRotation() {
        return rotation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RotateEvent)) {
            return false;
        }
        RotateEvent rotateEvent = (RotateEvent) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, in line with
        // Float.hashCode.
        return Float.compare(rotation, rotateEvent.rotation) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(rotation);
    }

    @Override
    public String toString() {
        return "RotateEvent(rotation=" + rotation + ")";
    }
}
