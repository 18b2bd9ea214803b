/*
 * Immutable SealedStateBase subclass holding a single boolean, added, and behaving as a value
 * object.
 */
package app.core2;

public final class FeesReservePrice extends SealedStateBase {
    private final boolean added;

    /**
     * Equality and hashCode depend only on added.
     */
    public FeesReservePrice(boolean added) {
        super();
        this.added = added;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also returns false for null.
        if (!(other instanceof FeesReservePrice)) {
            return false;
        }
        return this.added == ((FeesReservePrice) other).added;
    }

    public final boolean getAdded() {
        return this.added;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal flags always hash
        // alike.
        return Boolean.hashCode(this.added);
    }

    public String toString() {
        return "FeesReservePrice(added=" + this.added + ")";
    }
}
