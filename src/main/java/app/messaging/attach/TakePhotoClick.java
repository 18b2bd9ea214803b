/*
 * Stateless ImageAction singleton: INSTANCE is the only object the private constructor allows, and
 * equals accepts any TakePhotoClick.
 */
package app.messaging.attach;

public final class TakePhotoClick
        implements ImageAction {

    public static final TakePhotoClick INSTANCE = new TakePhotoClick();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        else if (!(obj instanceof TakePhotoClick)) return false;
        else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Constant hash, so equal instances always share it.
        return (int) -1216436654L;
    }

    @Override
    public String toString() {
        return "TakePhotoClick";
    }

    private TakePhotoClick() {
    }
}
