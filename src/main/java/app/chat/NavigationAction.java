/*
 * Defines two stateless navigation commands, each a singleton class under one interface, so code
 * that receives a NavigationAction can branch on its type. Equality is by class, the hash is a
 * fixed number, and toString returns a short label.
 */
package app.chat;

public interface NavigationAction {

    final class PopBackstackAction implements NavigationAction {

        /**
         * This is the only instance, since the constructor is private.
         */
        public static final PopBackstackAction INSTANCE = new PopBackstackAction();

        private PopBackstackAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof PopBackstackAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 841889719;
        }

        @Override
        public String toString() {
            return "PopBackstack";
        }
    }

    /**
     * Follows the same singleton pattern as PopBackstackAction and is labelled
     * ShowArchivedThreads.
     */
    final class ShowArchivedThreadsAction implements NavigationAction {

        public static final ShowArchivedThreadsAction INSTANCE = new ShowArchivedThreadsAction();

        private ShowArchivedThreadsAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ShowArchivedThreadsAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -316947005;
        }

        @Override
        public String toString() {
            return "ShowArchivedThreads";
        }
    }
}
