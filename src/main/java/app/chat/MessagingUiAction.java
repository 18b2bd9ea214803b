/*
 * Defines three stateless click actions as singleton classes under one interface, so a handler can
 * tell them apart by type or by identity. Each class has a private constructor and a shared
 * INSTANCE, and its equality depends only on the class.
 */
package app.chat;

public interface MessagingUiAction {

    final class OnBackButtonClickAction implements MessagingUiAction {

        /**
         * Because the constructor is private, this is the only instance, so comparing with ==
         * gives the same answer as equals.
         */
        public static final OnBackButtonClickAction INSTANCE = new OnBackButtonClickAction();

        private OnBackButtonClickAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // Any object of this class counts as equal; with a single instance, this matches
            // identity.
            if (!(obj instanceof OnBackButtonClickAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant, which stays consistent with equals because all instances of the
            // class are equal.
            return -1586350490;
        }

        @Override
        public String toString() {
            return "OnBackButtonClick";
        }
    }

    /**
     * Built the same way as the back-button action; only the class, its fixed hash and its text
     * differ.
     */
    final class OpenArchivedThreadsClickAction implements MessagingUiAction {

        public static final OpenArchivedThreadsClickAction INSTANCE = new OpenArchivedThreadsClickAction();

        private OpenArchivedThreadsClickAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof OpenArchivedThreadsClickAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 76146901;
        }

        @Override
        public String toString() {
            return "OpenArchivedThreadsClick";
        }
    }

    /**
     * Follows the same pattern; toString returns ToggleInfoSectionClick, which gives a readable
     * label in output.
     */
    final class ToggleInfoSectionClickAction implements MessagingUiAction {

        public static final ToggleInfoSectionClickAction INSTANCE = new ToggleInfoSectionClickAction();

        private ToggleInfoSectionClickAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ToggleInfoSectionClickAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1757553041;
        }

        @Override
        public String toString() {
            return "ToggleInfoSectionClick";
        }
    }
}
