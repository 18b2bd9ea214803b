/*
 * Field-free CameraAction singleton: the private constructor means INSTANCE is the only object,
 * and equals treats any ShowCamera as equal.
 */
package app.messaging.attach;

public final class ShowCamera
        implements CameraAction {

    public static final ShowCamera INSTANCE = new ShowCamera();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        else if (!(obj instanceof ShowCamera)) return false;
        else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Fixed hash, so all ShowCamera values land in one bucket as equals needs.
        return (int) -1109096713L;
    }

    @Override
    public String toString() {
        return "ShowCamera";
    }

    private ShowCamera() {
    }
}
