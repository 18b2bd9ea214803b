/*
 * Immutable event carrying one scale float, with value-based equals, hashCode and toString.
 */
package syberia.edit;

public final class CropViewScaleEvent extends InstantEditEvent {
    private final float scale;

    public CropViewScaleEvent(float scale) {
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
        if (!(other instanceof CropViewScaleEvent)) {
            return false;
        }
        // Equality uses Float.compare, so NaN scales match each other while 0.0f and -0.0f do not.
        return Float.compare(scale, ((CropViewScaleEvent) other).scale) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(scale);
    }

    @Override
    public String toString() {
        return "CropViewScaleEvent(scale=" + scale + ")";
    }
}
