/*
 * Immutable event carrying a rotation and a scale float, equal only when both match under
 * Float.compare.
 */
package syberia.edit;

public final class LoadCompleteEvent extends InstantEditEvent2 {
    private final float rotation;
    private final float scale;

    public LoadCompleteEvent(float rotation, float scale) {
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
        if (!(other instanceof LoadCompleteEvent)) {
            return false;
        }
        LoadCompleteEvent loadCompleteEvent = (LoadCompleteEvent) other;
        // A rotation mismatch returns false at once; scale is checked only when the rotations
        // agree.
        if (Float.compare(rotation, loadCompleteEvent.rotation) != 0) {
            return false;
        }
        return Float.compare(scale, loadCompleteEvent.scale) == 0;
    }

    @Override
    public int hashCode() {
        // Uses 31 * hash(rotation) + hash(scale) with wrapping int arithmetic; for example, (0f,
        // 0f) gives 0, since Float.hashCode(0f) is 0.
        return (Float.hashCode(rotation) * 31) + Float.hashCode(scale);
    }

    @Override
    public String toString() {
        return "LoadCompleteEvent(rotation=" + rotation + ", scale=" + scale + ")";
    }
}
