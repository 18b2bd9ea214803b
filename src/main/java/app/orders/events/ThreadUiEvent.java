/*
 * A closed set of click events from the thread screen, each a stateless singleton: archive, close,
 * follow recipient, open order information and open recipient profile.
 */
package app.orders.events;

public interface ThreadUiEvent {

    /**
     * Every event here follows one pattern. A private constructor means only INSTANCE exists,
     * equals accepts any object of the same class, and hashCode is fixed, so comparison and
     * hashing work as for a value with no fields.
     */
    public static final class ArchiveThreadClick implements ThreadUiEvent {
        public static final ArchiveThreadClick INSTANCE = new ArchiveThreadClick();

        private ArchiveThreadClick() {
        }

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof ArchiveThreadClick);
        }

        public int hashCode() {
            return -16225234;
        }

        public String toString() {
            return "ArchiveThreadClick";
        }
    }

    /**
     * Compared by class alone, so equals and an instance check on this event always agree.
     */
    public static final class CloseClick implements ThreadUiEvent {
        public static final CloseClick INSTANCE = new CloseClick();

        private CloseClick() {
        }

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof CloseClick);
        }

        public int hashCode() {
            return 1722489122;
        }

        public String toString() {
            return "CloseClick";
        }
    }

    /**
     * Same single-instance pattern; toString returns the bare class name, which is all a log of
     * this event shows.
     */
    public static final class FollowRecipientClick implements ThreadUiEvent {
        public static final FollowRecipientClick INSTANCE = new FollowRecipientClick();

        private FollowRecipientClick() {
        }

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof FollowRecipientClick);
        }

        public int hashCode() {
            return 1929247026;
        }

        public String toString() {
            return "FollowRecipientClick";
        }
    }

    /**
     * Same single-instance pattern, with class-based equality and a constant hash.
     */
    public static final class OpenOrderInformationClick implements ThreadUiEvent {
        public static final OpenOrderInformationClick INSTANCE = new OpenOrderInformationClick();

        private OpenOrderInformationClick() {
        }

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof OpenOrderInformationClick);
        }

        public int hashCode() {
            return 1976985102;
        }

        public String toString() {
            return "OpenOrderInformationClick";
        }
    }

    /**
     * Same single-instance pattern, with class-based equality and a constant hash.
     */
    public static final class OpenRecipientProfileClick implements ThreadUiEvent {
        public static final OpenRecipientProfileClick INSTANCE = new OpenRecipientProfileClick();

        private OpenRecipientProfileClick() {
        }

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof OpenRecipientProfileClick);
        }

        public int hashCode() {
            return -1311993604;
        }

        public String toString() {
            return "OpenRecipientProfileClick";
        }
    }
}
