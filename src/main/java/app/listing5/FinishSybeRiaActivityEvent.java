/*
 * An argument-free event with one shared instance. Equality is by type alone.
 */
package app.listing5;

public final class FinishSybeRiaActivityEvent extends SybeRiaDefaults {

    public static final FinishSybeRiaActivityEvent INSTANCE = new FinishSybeRiaActivityEvent();

    private FinishSybeRiaActivityEvent() {
        super();
    }

    /**
     * Every instance of this type compares equal, so the fixed hashCode below stays consistent
     * with equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof FinishSybeRiaActivityEvent) && true;
    }

    @Override
    public int hashCode() {
        return -26101342;
    }

    @Override
    public String toString() {
        return "FinishSybeRiaActivity";
    }
}
