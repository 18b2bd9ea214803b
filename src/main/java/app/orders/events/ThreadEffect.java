/*
 * A closed set of effects for the thread screen: two stateless singletons, plus an update effect
 * that carries whether to finish.
 */
package app.orders.events;

public interface ThreadEffect {

    /**
     * The constructor is private, so only INSTANCE exists. equals still accepts any object of this
     * class, and hashCode is a fixed constant, so the effect compares like a value with no fields.
     */
    public static final class ShowOrderInformation implements ThreadEffect {
        public static final ShowOrderInformation INSTANCE = new ShowOrderInformation();

        private ShowOrderInformation() {
        }

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof ShowOrderInformation);
        }

        public int hashCode() {
            return -1745541894;
        }

        public String toString() {
            return "ShowOrderInformation";
        }
    }

    /**
     * Follows the same single-instance pattern: private constructor, class-based equals and
     * constant hashCode.
     */
    public static final class ShowRecipientProfile implements ThreadEffect {
        public static final ShowRecipientProfile INSTANCE = new ShowRecipientProfile();

        private ShowRecipientProfile() {
        }

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof ShowRecipientProfile);
        }

        public int hashCode() {
            return 663706956;
        }

        public String toString() {
            return "ShowRecipientProfile";
        }
    }

    /**
     * Two instances are equal exactly when their shouldFinish values match, and hashCode follows
     * that field. This gives only two distinct values.
     */
    public static final class UpdateThread implements ThreadEffect {
        private final boolean shouldFinish;

        public UpdateThread(boolean shouldFinish) {
            this.shouldFinish = shouldFinish;
        }

        public final boolean getShouldFinish() {
            return this.shouldFinish;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof UpdateThread) {
                return this.shouldFinish == ((UpdateThread) obj).shouldFinish;
            }
            return false;
        }

        public int hashCode() {
            return Boolean.hashCode(this.shouldFinish);
        }

        public String toString() {
            return "UpdateThread(shouldFinish=" + this.shouldFinish + ")";
        }
    }
}
