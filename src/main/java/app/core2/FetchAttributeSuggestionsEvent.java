/*
 * Stateless view event exposed only as the single INSTANCE; the private constructor blocks other
 * instances, and equality goes by type alone.
 */
package app.core2;

public final class FetchAttributeSuggestionsEvent implements ViewEvent {
    public static final FetchAttributeSuggestionsEvent INSTANCE = new FetchAttributeSuggestionsEvent();

    private FetchAttributeSuggestionsEvent() {
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof FetchAttributeSuggestionsEvent;
    }

    public int hashCode() {
        // A fixed value, consistent with equals treating all instances as equal.
        return -1484919981;
    }

    public String toString() {
        return "FetchAttributeSuggestionsEvent";
    }
}
