/*
 * Immutable effect carrying one rotation float, with value-based equals, hashCode and toString.
 */
package syberia.edit;

public final class ForceRotateEvent extends InstantEditEffect {
    private final float rotation;

    public ForceRotateEvent(float rotation) {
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
        if (!(other instanceof ForceRotateEvent)) {
            return false;
        }
        // Comparison uses Float.compare, so NaN rotations match each other and 0.0f and -0.0f
        // differ, as Float.hashCode does.
        return Float.compare(rotation, ((ForceRotateEvent) other).rotation) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(rotation);
    }

    @Override
    public String toString() {
        return "ForceRotateEvent(rotation=" + rotation + ")";
    }
}
