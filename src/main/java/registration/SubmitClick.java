/*
 * Stateless RegistrationEvent exposed only as the INSTANCE singleton. Any SubmitClick equals any
 * other, consistent with the fixed hash code.
 */
package registration;

public final class SubmitClick implements RegistrationEvent {
    public static final SubmitClick INSTANCE = new SubmitClick();

    private SubmitClick() {
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubmitClick)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1482321366;
    }

    public String toString() {
        return "SubmitClick";
    }
}
