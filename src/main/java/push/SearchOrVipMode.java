/*
 * Marker interface implemented by two singleton modes, Search and Vip. Each has a private
 * constructor, equality decided by type, a fixed hash code and a short display name from toString.
 */
package push;

public interface SearchOrVipMode {
    public static final class SearchMode implements SearchOrVipMode {
        public static final SearchMode INSTANCE = new SearchMode();

        private SearchMode() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any SearchMode instance counts as equal, not only INSTANCE.
            if (!(obj instanceof SearchMode)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A constant hash stays consistent with equals, because all SearchMode values are
            // equal.
            return -1728708551;
        }

        @Override
        public String toString() {
            return "Search";
        }
    }

    public static final class VipMode implements SearchOrVipMode {
        public static final VipMode INSTANCE = new VipMode();

        private VipMode() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any VipMode instance counts as equal, not only INSTANCE.
            if (!(obj instanceof VipMode)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Fixed value that matches the type-based equals above.
            return 1164549932;
        }

        @Override
        public String toString() {
            return "Vip";
        }
    }
}
