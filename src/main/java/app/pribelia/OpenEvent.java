/*
 * Event values grouped under one interface, each nested final class being one kind of event. Most
 * are stateless singletons reached through INSTANCE, whose equals matches on type alone and whose
 * hash is a fixed constant; three carry int ids and compare field by field. Because equals and
 * hashCode agree in every class, events can be compared, deduplicated or used as map keys, and
 * toString prints the class name plus any fields.
 */
package app.pribelia;

public interface OpenEvent {

    /**
     * Stateless singleton: the private constructor leaves INSTANCE as the only object, and equals
     * treats any OpenBiddings as equal.
     */
    final class OpenBiddings implements OpenEvent {

        public static final OpenBiddings INSTANCE = new OpenBiddings();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            else if (!(obj instanceof OpenBiddings)) return false;
            else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Fixed constant, stable across runs, and consistent with the type-only equals.
            return (int) -593971612L;
        }

        @Override
        public String toString() {
            return "OpenBiddings";
        }

        private OpenBiddings() {
        }
    }

    /**
     * Field-free singleton held in INSTANCE; equals compares only the type, so it never equals
     * OpenBiddings or any other event.
     */
    final class OpenBiddingsOutBidTab implements OpenEvent {

        public static final OpenBiddingsOutBidTab INSTANCE = new OpenBiddingsOutBidTab();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            else if (!(obj instanceof OpenBiddingsOutBidTab)) return false;
            else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return (int) 460656706L;
        }

        @Override
        public String toString() {
            return "OpenBiddingsOutBidTab";
        }

        private OpenBiddingsOutBidTab() {
        }
    }

    /**
     * Singleton with no state; INSTANCE is the one object the private constructor permits, and
     * every OpenBuyingFeedbackSheet compares equal.
     */
    final class OpenBuyingFeedbackSheet implements OpenEvent {

        public static final OpenBuyingFeedbackSheet INSTANCE = new OpenBuyingFeedbackSheet();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            else if (!(obj instanceof OpenBuyingFeedbackSheet)) return false;
            else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return (int) 1097600274L;
        }

        @Override
        public String toString() {
            return "OpenBuyingFeedbackSheet";
        }

        private OpenBuyingFeedbackSheet() {
        }
    }

    /**
     * Stateless event available only as INSTANCE; equality is by type and the hash is a constant.
     */
    final class OpenFavouriteSellers implements OpenEvent {

        public static final OpenFavouriteSellers INSTANCE = new OpenFavouriteSellers();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            else if (!(obj instanceof OpenFavouriteSellers)) return false;
            else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return (int) 815494647L;
        }

        @Override
        public String toString() {
            return "OpenFavouriteSellers";
        }

        private OpenFavouriteSellers() {
        }
    }

    /**
     * Carries one listing id; two events are equal only when ids match, and any int, zero or
     * negative included, is accepted without checks.
     */
    final class OpenItemListingScreen implements OpenEvent {

        private final int listingId;

        public final int getListingId() {
            return this.listingId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            else if (!(obj instanceof OpenItemListingScreen)) return false;
            else {
                OpenItemListingScreen other = (OpenItemListingScreen) obj;
                if (this.listingId != other.listingId) return false;
                else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the value itself, so listingId 42 hashes to 42.
            return Integer.hashCode(this.listingId);
        }

        @Override
        public String toString() {
            return "OpenItemListingScreen(listingId=" + this.listingId + ')';
        }

        public OpenItemListingScreen(int listingId) {
            this.listingId = listingId;
        }
    }

    /**
     * Holds two ints that both take part in equals, hashCode and toString; only resultAction has a
     * getter.
     */
    final class OpenLoginSheet implements OpenEvent {

        private final int resultAction;

        private final int resultIdentifier;

        public final int getResultAction() {
            return this.resultAction;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            else if (!(obj instanceof OpenLoginSheet)) return false;
            else {
                OpenLoginSheet other = (OpenLoginSheet) obj;
                if (this.resultAction != other.resultAction) return false;
                else if (this.resultIdentifier != other.resultIdentifier) return false;
                else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            int actionHash = Integer.hashCode(this.resultAction);
            // The 31-multiplier combine makes order matter: resultAction 2 and resultIdentifier 5
            // give 2*31+5 = 67, the swapped pair gives 157; int arithmetic wraps on overflow, and
            // equal pairs still hash alike.
            int result = actionHash * 31 + Integer.hashCode(this.resultIdentifier);
            return result;
        }

        @Override
        public String toString() {
            return "OpenLoginSheet(resultAction=" + this.resultAction + ", resultIdentifier=" + this.resultIdentifier + ')';
        }

        public OpenLoginSheet(int resultAction, int resultIdentifier) {
            this.resultAction = resultAction;
            this.resultIdentifier = resultIdentifier;
        }
    }

    /**
     * Singleton without fields; any two OpenLostAuctions references are equal, and INSTANCE is the
     * only one that can exist.
     */
    final class OpenLostAuctions implements OpenEvent {

        public static final OpenLostAuctions INSTANCE = new OpenLostAuctions();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            else if (!(obj instanceof OpenLostAuctions)) return false;
            else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return (int) 1782109664L;
        }

        @Override
        public String toString() {
            return "OpenLostAuctions";
        }

        private OpenLostAuctions() {
        }
    }

    /**
     * Stateless singleton reached through INSTANCE; equals matches by type and hashCode is fixed.
     */
    final class OpenOnboarding implements OpenEvent {

        public static final OpenOnboarding INSTANCE = new OpenOnboarding();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            else if (!(obj instanceof OpenOnboarding)) return false;
            else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return (int) -821564121L;
        }

        @Override
        public String toString() {
            return "OpenOnboarding";
        }

        private OpenOnboarding() {
        }
    }

    /**
     * Field-free event with a single INSTANCE; equality depends only on the class.
     */
    final class OpenPurchased implements OpenEvent {

        public static final OpenPurchased INSTANCE = new OpenPurchased();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            else if (!(obj instanceof OpenPurchased)) return false;
            else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return (int) -1818701065L;
        }

        @Override
        public String toString() {
            return "OpenPurchased";
        }

        private OpenPurchased() {
        }
    }

    /**
     * Singleton with no data; the private constructor limits it to INSTANCE, and equals accepts
     * any object of this class.
     */
    final class OpenPurchasedLeaveSellerFeedbackTab implements OpenEvent {

        public static final OpenPurchasedLeaveSellerFeedbackTab INSTANCE = new OpenPurchasedLeaveSellerFeedbackTab();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            else if (!(obj instanceof OpenPurchasedLeaveSellerFeedbackTab)) return false;
            else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return (int) -1846270287L;
        }

        @Override
        public String toString() {
            return "OpenPurchasedLeaveSellerFeedbackTab";
        }

        private OpenPurchasedLeaveSellerFeedbackTab() {
        }
    }

    /**
     * Stateless event available as INSTANCE only, compared by type and hashed to a constant.
     */
    final class OpenPurchasedUnpaidTab implements OpenEvent {

        public static final OpenPurchasedUnpaidTab INSTANCE = new OpenPurchasedUnpaidTab();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            else if (!(obj instanceof OpenPurchasedUnpaidTab)) return false;
            else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return (int) -1765796039L;
        }

        @Override
        public String toString() {
            return "OpenPurchasedUnpaidTab";
        }

        private OpenPurchasedUnpaidTab() {
        }
    }

    /**
     * Single-instance event with no fields; equals and the constant hash both depend on type
     * alone.
     */
    final class OpenSavedSearchOnBoardingSheet implements OpenEvent {

        public static final OpenSavedSearchOnBoardingSheet INSTANCE = new OpenSavedSearchOnBoardingSheet();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            else if (!(obj instanceof OpenSavedSearchOnBoardingSheet)) return false;
            else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return (int) 1199732705L;
        }

        @Override
        public String toString() {
            return "OpenSavedSearchOnBoardingSheet";
        }

        private OpenSavedSearchOnBoardingSheet() {
        }
    }

    /**
     * Stateless singleton; INSTANCE is the sole object, so identity and equals always agree for
     * it.
     */
    final class OpenSavedSearches implements OpenEvent {

        public static final OpenSavedSearches INSTANCE = new OpenSavedSearches();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            else if (!(obj instanceof OpenSavedSearches)) return false;
            else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return (int) 678257009L;
        }

        @Override
        public String toString() {
            return "OpenSavedSearches";
        }

        private OpenSavedSearches() {
        }
    }

    /**
     * Carries a saved search id; equality and hash follow that single int, so OpenSearch(7) equals
     * any other OpenSearch(7) and hashes to 7.
     */
    final class OpenSearch implements OpenEvent {

        private final int savedSearchId;

        public final int getSavedSearchId() {
            return this.savedSearchId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            else if (!(obj instanceof OpenSearch)) return false;
            else {
                OpenSearch other = (OpenSearch) obj;
                if (this.savedSearchId != other.savedSearchId) return false;
                else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.savedSearchId);
        }

        @Override
        public String toString() {
            return "OpenSearch(savedSearchId=" + this.savedSearchId + ')';
        }

        public OpenSearch(int savedSearchId) {
            this.savedSearchId = savedSearchId;
        }
    }

    /**
     * Singleton with no state, reached through INSTANCE; every OpenWishlist compares equal and
     * shares one constant hash.
     */
    final class OpenWishlist implements OpenEvent {

        public static final OpenWishlist INSTANCE = new OpenWishlist();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            else if (!(obj instanceof OpenWishlist)) return false;
            else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return (int) 2078523345L;
        }

        @Override
        public String toString() {
            return "OpenWishlist";
        }

        private OpenWishlist() {
        }
    }
}
