/*
 * Immutable ImageAction carrying one success flag; two instances are equal exactly when their
 * flags match, and toString shows that flag.
 */
package app.messaging.attach;

public final class OnChooseImageResult
        implements ImageAction {

    private final boolean success;

    public final boolean  isSuccess() {
        return this.success;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        else if (!(obj instanceof OnChooseImageResult)) return false;
        else {
            OnChooseImageResult other = (OnChooseImageResult) obj;
            if (this.success != other.success) return false;
            else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the only two possible values
        // get distinct hashes.
        return Boolean.hashCode(this.success);
    }

    @Override
    public String toString() {
        return "OnChooseImageResult(success=" + this.success + ')';
    }

    public OnChooseImageResult(boolean success) {
        this.success = success;
    }
}
