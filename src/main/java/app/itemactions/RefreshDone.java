/*
 * Immutable NotificationAction pairing a success flag with a hasMore flag. Equals, hashCode and
 * toString all read both fields, so two results are interchangeable exactly when both flags match.
 */
package app.itemactions;

public final class RefreshDone implements NotificationAction {

    private final boolean  success;
    private final boolean  hasMore;

    public final boolean  hasMore() {
        return hasMore;
    }

    public final boolean  success() {
        return success;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        else if (!(obj instanceof RefreshDone)) return false;
        else {
            RefreshDone other = (RefreshDone) obj;
            if (this.success != other.success) return false;
            else if (this.hasMore != other.hasMore) return false;
            else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int successHash = Boolean.hashCode(this.success);
        // Boolean.hashCode yields 1231 for true and 1237 for false, so success=true, hasMore=false
        // gives 1231*31+1237 = 39398, while the swapped pair gives 1237*31+1231 = 39578.
        int result = successHash * 31 + Boolean.hashCode(this.hasMore);
        return result;
    }

    @Override
    public String toString() {
        return "RefreshDone(success=" + this.success + ", hasMore=" + this.hasMore + ')';
    }

    public RefreshDone(boolean success, boolean hasMore) {
        this.success = success;
        this.hasMore = hasMore;
    }
}
