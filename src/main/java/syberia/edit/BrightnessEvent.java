/*
 * Immutable event carrying one brightness float, with value-based equals, hashCode and toString.
 */
package syberia.edit;

public final class BrightnessEvent extends InstantEditEvent2 {
    private final float brightness;

    public BrightnessEvent(float brightness) {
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
        if (!(other instanceof BrightnessEvent)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, so
        // BrightnessEvent(0f) does not equal BrightnessEvent(-0f); Float.hashCode agrees.
        return Float.compare(brightness, ((BrightnessEvent) other).brightness) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(brightness);
    }

    @Override
    public String toString() {
        return "BrightnessEvent(brightness=" + brightness + ")";
    }
}
