/*
 * An argument-free event with one shared instance. Equality is by type alone.
 */
package app.listing5;

public final class OpenPermissionSettingsEvent extends SybeRiaDefaults {

    public static final OpenPermissionSettingsEvent INSTANCE = new OpenPermissionSettingsEvent();

    private OpenPermissionSettingsEvent() {
        super();
    }

    /**
     * Any instance of this type equals any other, which is why hashCode returns a constant.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof OpenPermissionSettingsEvent) && true;
    }

    @Override
    public int hashCode() {
        return -1597176465;
    }

    @Override
    public String toString() {
        return "OpenPermissionSettingsEvent";
    }
}
