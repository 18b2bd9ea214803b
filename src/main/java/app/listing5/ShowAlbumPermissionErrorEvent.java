/*
 * An argument-free event with one shared instance. Equality is by type alone.
 */
package app.listing5;

public final class ShowAlbumPermissionErrorEvent extends SybeRiaDefaults {

    public static final ShowAlbumPermissionErrorEvent INSTANCE = new ShowAlbumPermissionErrorEvent();

    private ShowAlbumPermissionErrorEvent() {
        super();
    }

    /**
     * Instances compare equal whenever the other object is of this type, matching the constant
     * hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ShowAlbumPermissionErrorEvent) && true;
    }

    @Override
    public int hashCode() {
        return -2134660764;
    }

    @Override
    public String toString() {
        return "ShowAlbumPermissionErrorEvent";
    }
}
