/*
 * Stateless DialogEvent exposed only as the INSTANCE singleton. equals accepts any Dismiss,
 * consistent with its fixed hashCode.
 */
package registration;

public final class Dismiss implements DialogEvent {
    public static final Dismiss INSTANCE = new Dismiss();

    private Dismiss() {
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Dismiss)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -309633692;
    }

    public String toString() {
        return "Dismiss";
    }
}
