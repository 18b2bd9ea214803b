/*
 * Immutable event carrying a rotation and a scale float, equal only when both match under
 * Float.compare.
 */
package syberia.edit;

public final class CropViewLoadComplete extends InstantEditEvent {
    private final float rotation;
    private final float scale;

    public CropViewLoadComplete(float rotation, float scale) {
        super(null);
        this.rotation = rotation;
        this.scale = scale;
    }

    public final float getRotation() {
        return rotation;
    }

    public final float getScale() {
        return scale;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CropViewLoadComplete)) {
            return false;
        }
        CropViewLoadComplete cropViewLoadComplete = (CropViewLoadComplete) other;
        // Rotation is compared first, and a mismatch returns false without looking at scale.
        if (Float.compare(rotation, cropViewLoadComplete.rotation) != 0) {
            return false;
        }
        return Float.compare(scale, cropViewLoadComplete.scale) == 0;
    }

    @Override
    public int hashCode() {
        // Combines 31 * hash(rotation) + hash(scale) in wrapping int arithmetic; (0f, 0f) hashes
        // to 0 because Float.hashCode(0f) is 0.
        return (Float.hashCode(rotation) * 31) + Float.hashCode(scale);
    }

    @Override
    public String toString() {
        return "CropViewLoadComplete(rotation=" + rotation + ", scale=" + scale + ")";
    }
}
