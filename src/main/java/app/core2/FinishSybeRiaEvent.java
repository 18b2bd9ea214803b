/*
 * View event carrying whether a new photo was taken; equals, hashCode and toString all derive from
 * that one flag, so events with the same flag are interchangeable.
 */
package app.core2;

public final class FinishSybeRiaEvent implements ViewEvent {
    private final boolean hasTakenNewPhoto;

    public FinishSybeRiaEvent(boolean hasTakenNewPhoto) {
        this.hasTakenNewPhoto = hasTakenNewPhoto;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rejects null and other types before the field comparison.
        if (!(other instanceof FinishSybeRiaEvent)) {
            return false;
        }
        return this.hasTakenNewPhoto == ((FinishSybeRiaEvent) other).hasTakenNewPhoto;
    }

    public final boolean getHasTakenNewPhoto() {
        return this.hasTakenNewPhoto;
    }

    public int hashCode() {
        return Boolean.hashCode(this.hasTakenNewPhoto);
    }

    public String toString() {
        return "FinishSybeRiaEvent(hasTakenNewPhoto=" + this.hasTakenNewPhoto + ")";
    }
}
