/*
 * Immutable effect carrying one brightness float, with value-based equals, hashCode and toString.
 */
package syberia.edit;

public final class ForceBrightnessEvent extends InstantEditEffect {
    private final float brightness;

    public ForceBrightnessEvent(float brightness) {
        super(null);
        this.brightness = brightness;
    }

    public final float getBrightness() {
        return brightness;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ForceBrightnessEvent)) {
            return false;
        }
        // Float.compare counts NaN as equal to NaN and 0.0f as unequal to -0.0f, so
        // ForceBrightnessEvent(0f) differs from ForceBrightnessEvent(-0f).
        return Float.compare(brightness, ((ForceBrightnessEvent) other).brightness) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(brightness);
    }

    @Override
    public String toString() {
        return "ForceBrightnessEvent(brightness=" + brightness + ")";
    }
}
