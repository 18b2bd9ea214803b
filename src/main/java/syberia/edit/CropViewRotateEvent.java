/*
 * Immutable event carrying one rotation float, with value-based equals, hashCode and toString.
 */
package syberia.edit;

public final class CropViewRotateEvent extends InstantEditEvent {
    private final float rotation;

    public CropViewRotateEvent(float rotation) {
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
        if (!(other instanceof CropViewRotateEvent)) {
            return false;
        }
        // Float.compare makes NaN equal to itself and keeps 0.0f and -0.0f apart, matching
        // Float.hashCode.
        return Float.compare(rotation, ((CropViewRotateEvent) other).rotation) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(rotation);
    }

    @Override
    public String toString() {
        return "CropViewRotateEvent(rotation=" + rotation + ")";
    }
}
