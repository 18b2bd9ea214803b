/*
 * Immutable event carrying one scale float, with value-based equals, hashCode and toString.
 */
package syberia.edit;

public final class ScaleEvent extends InstantEditEvent2 {
    private final float scale;

    public ScaleEvent(float scale) {
        super(null);
        this.scale = scale;
    }

    public final float getScale() {
        return scale;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScaleEvent)) {
            return false;
        }
        // Float.compare makes NaN scales equal and keeps 0.0f and -0.0f apart, matching
        // Float.hashCode.
        return Float.compare(scale, ((ScaleEvent) other).scale) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(scale);
    }

    @Override
    public String toString() {
        return "ScaleEvent(scale=" + scale + ")";
    }
}
