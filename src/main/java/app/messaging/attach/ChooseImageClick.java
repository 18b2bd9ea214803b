/*
 * Stateless ImageAction singleton: with a private constructor INSTANCE is the one object, and
 * equals accepts any ChooseImageClick.
 */
package app.messaging.attach;

public final class ChooseImageClick
        implements ImageAction {

    public static final ChooseImageClick INSTANCE = new ChooseImageClick();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        else if (!(obj instanceof ChooseImageClick)) return false;
        else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with the type-only equals.
        return (int) -684445415L;
    }

    @Override
    public String toString() {
        return "ChooseImageClick";
    }

    private ChooseImageClick() {
    }
}
