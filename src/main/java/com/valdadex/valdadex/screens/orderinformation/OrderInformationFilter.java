/*
 * Defines the filter values for the order-information screen as a closed set of final singleton
 * classes nested in OrderInformationFilter. Each class hides its constructor behind one INSTANCE,
 * treats any object of its own class as equal, returns a fixed hashCode and returns a display name
 * from toString. With no fields, a filter value is identified by its class alone.
 */
package com.valdadex.valdadex.screens.orderinformation;

public interface OrderInformationFilter {
    /**
     * Singleton: the private constructor leaves INSTANCE as the way other code obtains this
     * filter.
     */
    final class NonTraceable implements OrderInformationFilter {
        public static final NonTraceable INSTANCE = new NonTraceable();

        private NonTraceable() { }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof NonTraceable)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 39638657;
        }

        @Override
        public String toString() {
            return "NonTraceable";
        }
    }

    final class Pickup implements OrderInformationFilter {
        public static final Pickup INSTANCE = new Pickup();

        private Pickup() { }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Pickup)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1787189141;
        }

        @Override
        public String toString() {
            return "Pickup";
        }
    }

    /**
     * Same singleton scheme as the others, but toString returns "Status" rather than the class
     * name, so logs and any string comparison see "Status".
     */
    final class Status2 implements OrderInformationFilter {
        public static final Status2 INSTANCE = new Status2();

        private Status2() { }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Status2)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1691193887;
        }

        @Override
        public String toString() {
            return "Status";
        }
    }

    /**
     * Stateless singleton following the same pattern; toString returns the class name.
     */
    final class UnpaidAsBuyer implements OrderInformationFilter {
        public static final UnpaidAsBuyer INSTANCE = new UnpaidAsBuyer();

        private UnpaidAsBuyer() { }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof UnpaidAsBuyer)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1770339117;
        }

        @Override
        public String toString() {
            return "UnpaidAsBuyer";
        }
    }

    /**
     * Stateless singleton following the same pattern; its hash constant differs from the other
     * filters' constants.
     */
    final class UnpaidAsSeller implements OrderInformationFilter {
        public static final UnpaidAsSeller INSTANCE = new UnpaidAsSeller();

        private UnpaidAsSeller() { }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof UnpaidAsSeller)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -482523835;
        }

        @Override
        public String toString() {
            return "UnpaidAsSeller";
        }
    }
}
