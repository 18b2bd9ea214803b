/*
 * Immutable ImageAction holding a single success flag; equality, hash and text form all depend on
 * that flag alone.
 */
package app.messaging.attach;

public final class OnTakePhotoResult implements ImageAction {

    private final boolean success;

    public final boolean isSuccess() {
        return this.success;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        else if (!(obj instanceof OnTakePhotoResult)) return false;
        else {
            OnTakePhotoResult other = (OnTakePhotoResult) obj;
            if (this.success != other.success) return false;
            else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // True hashes to 1231 and false to 1237 via Boolean.hashCode, keeping equal instances on
        // equal hashes.
        return Boolean.hashCode(this.success);
    }

    @Override
    public String toString() {
        return "OnTakePhotoResult(success=" + this.success + ')';
    }

    public OnTakePhotoResult(boolean success) {
        this.success = success;
    }
}
