/*
 * An argument-free event with one shared instance. Equality is by type alone.
 */
package app.listing5;

public final class TakePhotoEvent extends SybeRiaDefaults {

    public static final TakePhotoEvent INSTANCE = new TakePhotoEvent();

    private TakePhotoEvent() {
        super();
    }

    /**
     * Any two instances of this type are equal, consistent with the constant hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof TakePhotoEvent) && true;
    }

    @Override
    public int hashCode() {
        return 1657762654;
    }

    @Override
    public String toString() {
        return "TakePhotoEvent";
    }
}
