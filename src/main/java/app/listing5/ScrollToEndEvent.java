/*
 * An argument-free event with one shared instance. Equality is by type alone.
 */
package app.listing5;

public final class ScrollToEndEvent extends SybeRiaDefaults {

    public static final ScrollToEndEvent INSTANCE = new ScrollToEndEvent();

    private ScrollToEndEvent() {
        super();
    }

    /**
     * Every instance of this type is equal, so a constant hashCode is valid.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ScrollToEndEvent) && true;
    }

    @Override
    public int hashCode() {
        return 209126646;
    }

    @Override
    public String toString() {
        return "ScrollToEndEvent";
    }
}
