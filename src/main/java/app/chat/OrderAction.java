/*
 * Lists seventeen stateless order actions, each a final singleton class implementing one
 * interface, so a receiver can switch on the concrete type. None of them carries data. Every class
 * has a private constructor, a single INSTANCE, an equals that accepts any object of the same
 * class, a hashCode that returns a fixed constant, and a toString that returns the class name
 * without the Action suffix.
 */
package app.chat;

public interface OrderAction {

    /**
     * BookShippingAction has no fields, so its one INSTANCE stands for every occurrence of this
     * action and can be shared anywhere.
     */
    final class BookShippingAction implements OrderAction {

        /**
         * Created once when the class is initialized; callers use this instance because the
         * constructor is private.
         */
        public static final BookShippingAction INSTANCE = new BookShippingAction();

        private BookShippingAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // Rejects null and objects of other classes; any BookShippingAction is equal, which
            // with one instance matches identity.
            if (!(obj instanceof BookShippingAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Fixed so that equal objects share a hash, as HashMap and HashSet require.
            return -1065528454;
        }

        @Override
        public String toString() {
            return "BookShipping";
        }
    }

    /**
     * Has no field, so nothing in the action itself says whether cancelling or editing is meant.
     */
    final class CancelOrEditShippingAction implements OrderAction {

        public static final CancelOrEditShippingAction INSTANCE = new CancelOrEditShippingAction();

        private CancelOrEditShippingAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof CancelOrEditShippingAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -830003912;
        }

        @Override
        public String toString() {
            return "CancelOrEditShipping";
        }
    }

    /**
     * Holds no price value, so any price has to come from somewhere other than this object.
     */
    final class EnterCombinedShippingPriceAction implements OrderAction {

        public static final EnterCombinedShippingPriceAction INSTANCE = new EnterCombinedShippingPriceAction();

        private EnterCombinedShippingPriceAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof EnterCombinedShippingPriceAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -620981311;
        }

        @Override
        public String toString() {
            return "EnterCombinedShippingPrice";
        }
    }

    /**
     * Equality and hashing follow the shared pattern, so the action works as a map key or a set
     * element alongside the others.
     */
    final class ItemNoLongerAvailableAction implements OrderAction {

        public static final ItemNoLongerAvailableAction INSTANCE = new ItemNoLongerAvailableAction();

        private ItemNoLongerAvailableAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ItemNoLongerAvailableAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1073651049;
        }

        @Override
        public String toString() {
            return "ItemNoLongerAvailable";
        }
    }

    /**
     * A marker only: handling code identifies it with instanceof or by comparing it with INSTANCE.
     */
    final class MarkOrderAsPickedUpAction implements OrderAction {

        public static final MarkOrderAsPickedUpAction INSTANCE = new MarkOrderAsPickedUpAction();

        private MarkOrderAsPickedUpAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof MarkOrderAsPickedUpAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 301680587;
        }

        @Override
        public String toString() {
            return "MarkOrderAsPickedUp";
        }
    }

    /**
     * Names no listing; with no id field, the target listing cannot come from this object.
     */
    final class OpenItemListingAction implements OrderAction {

        public static final OpenItemListingAction INSTANCE = new OpenItemListingAction();

        private OpenItemListingAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof OpenItemListingAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 436785316;
        }

        @Override
        public String toString() {
            return "OpenItemListing";
        }
    }

    /**
     * toString returns OpenOrderInformation, which is the class name with the Action suffix
     * dropped.
     */
    final class OpenOrderInformationAction implements OrderAction {

        public static final OpenOrderInformationAction INSTANCE = new OpenOrderInformationAction();

        private OpenOrderInformationAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof OpenOrderInformationAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 735546411;
        }

        @Override
        public String toString() {
            return "OpenOrderInformation";
        }
    }

    /**
     * Single shared instance, so holding it in a field or comparing it with == is consistent with
     * equals.
     */
    final class OpenPaymentCheckoutAction implements OrderAction {

        public static final OpenPaymentCheckoutAction INSTANCE = new OpenPaymentCheckoutAction();

        private OpenPaymentCheckoutAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof OpenPaymentCheckoutAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1670770847;
        }

        @Override
        public String toString() {
            return "OpenPaymentCheckout";
        }
    }

    /**
     * Separate from RestartListingAction; the two never compare equal, because each final class's
     * equals accepts only its own type.
     */
    final class OpenRestartedListingAction implements OrderAction {

        public static final OpenRestartedListingAction INSTANCE = new OpenRestartedListingAction();

        private OpenRestartedListingAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof OpenRestartedListingAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1699849501;
        }

        @Override
        public String toString() {
            return "OpenRestartedListing";
        }
    }

    /**
     * Carries no seller identifier, so it signals intent only.
     */
    final class OpenSellerProfileAction implements OrderAction {

        public static final OpenSellerProfileAction INSTANCE = new OpenSellerProfileAction();

        private OpenSellerProfileAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof OpenSellerProfileAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1714759395;
        }

        @Override
        public String toString() {
            return "OpenSellerProfile";
        }
    }

    /**
     * The constructor is private, so code outside OrderAction cannot create a second instance.
     */
    final class ReclaimShippingAction implements OrderAction {

        public static final ReclaimShippingAction INSTANCE = new ReclaimShippingAction();

        private ReclaimShippingAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ReclaimShippingAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -616939500;
        }

        @Override
        public String toString() {
            return "ReclaimShipping";
        }
    }

    /**
     * Has no amount or order field; the object states only which action was chosen.
     */
    final class RefundPurchaseOrderAction implements OrderAction {

        public static final RefundPurchaseOrderAction INSTANCE = new RefundPurchaseOrderAction();

        private RefundPurchaseOrderAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof RefundPurchaseOrderAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1672921838;
        }

        @Override
        public String toString() {
            return "RefundPurchaseOrder";
        }
    }

    /**
     * ReportPurchaseOrderAction and ReportSellerAction are distinct types that never compare
     * equal, even though neither has fields.
     */
    final class ReportPurchaseOrderAction implements OrderAction {

        public static final ReportPurchaseOrderAction INSTANCE = new ReportPurchaseOrderAction();

        private ReportPurchaseOrderAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ReportPurchaseOrderAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -20252458;
        }

        @Override
        public String toString() {
            return "ReportPurchaseOrder";
        }
    }

    /**
     * Returns the same fixed hash on every call; correctness rests on equals, not on the hash
     * value.
     */
    final class ReportSellerAction implements OrderAction {

        public static final ReportSellerAction INSTANCE = new ReportSellerAction();

        private ReportSellerAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ReportSellerAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1729386090;
        }

        @Override
        public String toString() {
            return "ReportSeller";
        }
    }

    /**
     * Follows the shared singleton pattern; toString gives RestartListing.
     */
    final class RestartListingAction implements OrderAction {

        public static final RestartListingAction INSTANCE = new RestartListingAction();

        private RestartListingAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof RestartListingAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -543129480;
        }

        @Override
        public String toString() {
            return "RestartListing";
        }
    }

    /**
     * Holds no reason or order reference, so any such detail has to be supplied outside the
     * action.
     */
    final class StartDisputeAction implements OrderAction {

        public static final StartDisputeAction INSTANCE = new StartDisputeAction();

        private StartDisputeAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof StartDisputeAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -781414971;
        }

        @Override
        public String toString() {
            return "StartDispute";
        }
    }

    /**
     * Like the rest, it is equal to itself and to nothing outside its class, with a fixed hash and
     * a short label.
     */
    final class StartNewMessagingThreadAction implements OrderAction {

        public static final StartNewMessagingThreadAction INSTANCE = new StartNewMessagingThreadAction();

        private StartNewMessagingThreadAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof StartNewMessagingThreadAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 595012813;
        }

        @Override
        public String toString() {
            return "StartNewMessagingThread";
        }
    }
}
