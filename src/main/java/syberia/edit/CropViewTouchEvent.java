/*
 * Stateless touch event offered as the single INSTANCE; the private constructor blocks creation
 * outside the class.
 */
package syberia.edit;

public final class CropViewTouchEvent extends InstantEditEvent {
    public static final CropViewTouchEvent INSTANCE = new CropViewTouchEvent();

    private CropViewTouchEvent() {
        super(null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CropViewTouchEvent;
    }

    @Override
    public int hashCode() {
        // All instances are equal, so one fixed hash keeps hashCode consistent with equals.
        return -1353596571;
    }

    @Override
    public String toString() {
        return "CropViewTouchEvent";
    }
}
