/*
 * Set of action values that code can pass around and compare with equals. Every variant except
 * OpenLoginSheet is a stateless singleton reached through INSTANCE. Each of these has a private
 * constructor, type-based equals, a fixed hashCode, and a toString that gives its simple name.
 * OpenLoginSheet carries two ints and is compared by both, so two separately built instances with
 * the same numbers are equal and hash alike.
 */
package selling;

public interface SheetAction {

    /**
     * The private constructor makes INSTANCE the only object, yet equals still accepts any
     * OpenCreateListingSheet by type.
     */
    public static final class OpenCreateListingSheet implements SheetAction {
        public static final OpenCreateListingSheet INSTANCE = new OpenCreateListingSheet();

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof OpenCreateListingSheet;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The constant hash agrees with equals because all instances are equal. It only has to
            // stay fixed; its value carries no meaning.
            return 582438175;
        }

        @Override
        public String toString() {
            return "OpenCreateListingSheet";
        }

        private OpenCreateListingSheet() {
        }
    }

    /**
     * Same shape as OpenCreateListingSheet: one shared INSTANCE, a private constructor, and
     * equality decided purely by type.
     */
    public static final class OpenForSale implements SheetAction {
        public static final OpenForSale INSTANCE = new OpenForSale();

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof OpenForSale;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -401271576;
        }

        @Override
        public String toString() {
            return "OpenForSale";
        }

        private OpenForSale() {
        }
    }

    /**
     * Carries two ints. Unlike the singletons it has a public constructor, and instances are
     * compared field by field.
     */
    public static final class OpenLoginSheet implements SheetAction {
        private final int resultAction;
        private final int resultIdentifier;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // Equal only when the other object is an OpenLoginSheet and both resultAction and
                // resultIdentifier match. Null fails the instanceof test.
                return (other instanceof OpenLoginSheet) && this.resultAction == ((OpenLoginSheet) other).resultAction && this.resultIdentifier == ((OpenLoginSheet) other).resultIdentifier;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the int itself, so resultAction=2 and resultIdentifier=5
            // give 2*31+5=67. Large values wrap on int overflow without error.
            return (Integer.hashCode(this.resultAction) * 31) + Integer.hashCode(this.resultIdentifier);
        }

        @Override
        public String toString() {
            // For (2, 5) this yields "OpenLoginSheet(resultAction=2, resultIdentifier=5)".
            return "OpenLoginSheet(resultAction=" + this.resultAction + ", resultIdentifier=" + this.resultIdentifier + ")";
        }

        /**
         * Accepts any int, including zero and negatives; there is no range check.
         */
        public OpenLoginSheet(int resultAction, int resultIdentifier) {
            this.resultAction = resultAction;
            this.resultIdentifier = resultIdentifier;
        }

        public final int getResultAction() {
            return this.resultAction;
        }

        public final int getResultIdentifier() {
            return this.resultIdentifier;
        }
    }

    /**
     * Holds no fields, so INSTANCE carries no data and any two OpenOnboarding references compare
     * equal.
     */
    public static final class OpenOnboarding implements SheetAction {
        public static final OpenOnboarding INSTANCE = new OpenOnboarding();

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof OpenOnboarding;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -82982173;
        }

        @Override
        public String toString() {
            return "OpenOnboarding";
        }

        private OpenOnboarding() {
        }
    }

    /**
     * toString returns the bare simple name "OpenReadMore", with no fields or hash appended.
     */
    public static final class OpenReadMore implements SheetAction {
        public static final OpenReadMore INSTANCE = new OpenReadMore();

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof OpenReadMore;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -872319789;
        }

        @Override
        public String toString() {
            return "OpenReadMore";
        }

        private OpenReadMore() {
        }
    }

    /**
     * equals returns true for any OpenSold, so used as a map key or set element it always
     * collapses to a single entry.
     */
    public static final class OpenSold implements SheetAction {
        public static final OpenSold INSTANCE = new OpenSold();

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof OpenSold;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -865943652;
        }

        @Override
        public String toString() {
            return "OpenSold";
        }

        private OpenSold() {
        }
    }

    /**
     * Because hashCode is a fixed constant, equal instances always share one hash, as the
     * equals-hashCode contract requires.
     */
    public static final class OpenSoldLeaveSellerFeedbackTab implements SheetAction {
        public static final OpenSoldLeaveSellerFeedbackTab INSTANCE = new OpenSoldLeaveSellerFeedbackTab();

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof OpenSoldLeaveSellerFeedbackTab;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1455629930;
        }

        @Override
        public String toString() {
            return "OpenSoldLeaveSellerFeedbackTab";
        }

        private OpenSoldLeaveSellerFeedbackTab() {
        }
    }

    /**
     * The private constructor leaves INSTANCE as the only way to obtain this action.
     */
    public static final class OpenSoldToShipTab implements SheetAction {
        public static final OpenSoldToShipTab INSTANCE = new OpenSoldToShipTab();

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof OpenSoldToShipTab;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 959773826;
        }

        @Override
        public String toString() {
            return "OpenSoldToShipTab";
        }

        private OpenSoldToShipTab() {
        }
    }

    /**
     * equals compares by type, so a null argument yields false rather than throwing.
     */
    public static final class OpenUnsold implements SheetAction {
        public static final OpenUnsold INSTANCE = new OpenUnsold();

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof OpenUnsold;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1108363189;
        }

        @Override
        public String toString() {
            return "OpenUnsold";
        }

        private OpenUnsold() {
        }
    }

    /**
     * Carries no data; its toString is exactly "OpenSavedTemplates".
     */
    public static final class OpenSavedTemplates implements SheetAction {
        public static final OpenSavedTemplates INSTANCE = new OpenSavedTemplates();

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof OpenSavedTemplates;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -947335878;
        }

        @Override
        public String toString() {
            return "OpenSavedTemplates";
        }

        private OpenSavedTemplates() {
        }
    }

    /**
     * Singleton reached via INSTANCE; hashCode returns a fixed constant that does not depend on
     * any field.
     */
    public static final class OpenShippingBags implements SheetAction {
        public static final OpenShippingBags INSTANCE = new OpenShippingBags();

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof OpenShippingBags;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1653517567;
        }

        @Override
        public String toString() {
            return "OpenShippingBags";
        }

        private OpenShippingBags() {
        }
    }

    /**
     * Equality is by type, and identity short-circuits before the instanceof test.
     */
    public static final class OpenScanQrCode implements SheetAction {
        public static final OpenScanQrCode INSTANCE = new OpenScanQrCode();

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof OpenScanQrCode;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1256264365;
        }

        @Override
        public String toString() {
            return "OpenScanQrCode";
        }

        private OpenScanQrCode() {
        }
    }

    /**
     * Has no fields, so all instances compare equal and hash identically.
     */
    public static final class OpenSellerSettings implements SheetAction {
        public static final OpenSellerSettings INSTANCE = new OpenSellerSettings();

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof OpenSellerSettings;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1384877686;
        }

        @Override
        public String toString() {
            return "OpenSellerSettings";
        }

        private OpenSellerSettings() {
        }
    }

    /**
     * Stateless singleton whose toString matches its simple name, "OpenSellingFeedbackSheet".
     */
    public static final class OpenSellingFeedbackSheet implements SheetAction {
        public static final OpenSellingFeedbackSheet INSTANCE = new OpenSellingFeedbackSheet();

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof OpenSellingFeedbackSheet;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -448656846;
        }

        @Override
        public String toString() {
            return "OpenSellingFeedbackSheet";
        }

        private OpenSellingFeedbackSheet() {
        }
    }
}
