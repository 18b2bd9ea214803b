/*
 * CameraAction singleton with no state; INSTANCE is the sole object and equals matches on type
 * alone.
 */
package app.messaging.attach;

public final class ShowGallery implements CameraAction {

    public static final ShowGallery INSTANCE = new ShowGallery();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        else if (!(obj instanceof ShowGallery)) return false;
        else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Constant hash consistent with the type-only equals.
        return (int) -767939136L;
    }

    @Override
    public String toString() {
        return "ShowGallery";
    }

    private ShowGallery() {
    }
}
