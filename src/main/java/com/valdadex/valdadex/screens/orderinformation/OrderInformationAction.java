/*
 * Defines a closed set of stateless action values for the order-information screen, each a final
 * singleton class nested in OrderInformationAction so callers can tell them apart by type. Every
 * nested class hides its constructor behind one INSTANCE, treats any object of its own class as
 * equal, returns a fixed hashCode and returns its simple class name from toString. Since none of
 * them hold fields, a value is identified by its class alone.
 */
package com.valdadex.valdadex.screens.orderinformation;

public interface OrderInformationAction {
    /**
     * Singleton value: the private constructor means code outside the class reaches it only
     * through INSTANCE.
     */
    final class OpenDiscountSheetAction implements OrderInformationAction {
        public static final OpenDiscountSheetAction INSTANCE = new OpenDiscountSheetAction();

        private OpenDiscountSheetAction() { }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The instanceof test is false for null, so equals(null) returns false instead of
            // throwing.
            if (!(o instanceof OpenDiscountSheetAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1218063465;
        }

        @Override
        public String toString() {
            return "OpenDiscountSheetAction";
        }
    }

    /**
     * Same singleton, equals and hashCode scheme as OpenDiscountSheetAction; only the class, hash
     * constant and name differ.
     */
    final class OpenFaqBuyingAction implements OrderInformationAction {
        public static final OpenFaqBuyingAction INSTANCE = new OpenFaqBuyingAction();

        private OpenFaqBuyingAction() { }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OpenFaqBuyingAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -775077941;
        }

        @Override
        public String toString() {
            return "OpenFaqBuyingAction";
        }
    }

    /**
     * Stateless singleton following the same pattern; equals accepts any OpenFaqSellingAction.
     */
    final class OpenFaqSellingAction implements OrderInformationAction {
        public static final OpenFaqSellingAction INSTANCE = new OpenFaqSellingAction();

        private OpenFaqSellingAction() { }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OpenFaqSellingAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1581088275;
        }

        @Override
        public String toString() {
            return "OpenFaqSellingAction";
        }
    }

    /**
     * Stateless singleton following the same pattern; its hash constant is distinct from the other
     * actions' constants.
     */
    final class OpenRefundWebViewAction implements OrderInformationAction {
        public static final OpenRefundWebViewAction INSTANCE = new OpenRefundWebViewAction();

        private OpenRefundWebViewAction() { }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OpenRefundWebViewAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -380774854;
        }

        @Override
        public String toString() {
            return "OpenRefundWebViewAction";
        }
    }

    /**
     * Stateless singleton following the same pattern; toString returns the class name as written.
     */
    final class ReportNotPaidAction implements OrderInformationAction {
        public static final ReportNotPaidAction INSTANCE = new ReportNotPaidAction();

        private ReportNotPaidAction() { }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ReportNotPaidAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 402563790;
        }

        @Override
        public String toString() {
            return "ReportNotPaidAction";
        }
    }

    /**
     * Stateless singleton following the same pattern as the other actions.
     */
    final class ReportProblemAction implements OrderInformationAction {
        public static final ReportProblemAction INSTANCE = new ReportProblemAction();

        private ReportProblemAction() { }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ReportProblemAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -330285778;
        }

        @Override
        public String toString() {
            return "ReportProblemAction";
        }
    }

    /**
     * Stateless singleton following the same pattern; the name is used as it stands.
     */
    final class ReportProblemUsingBrameLinAction implements OrderInformationAction {
        public static final ReportProblemUsingBrameLinAction INSTANCE = new ReportProblemUsingBrameLinAction();

        private ReportProblemUsingBrameLinAction() { }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ReportProblemUsingBrameLinAction)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1799667478;
        }

        @Override
        public String toString() {
            return "ReportProblemUsingBrameLinAction";
        }
    }
}
