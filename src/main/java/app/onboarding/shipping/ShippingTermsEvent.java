/*
 * Singleton click events for a shipping terms screen: close, continue, edit and the terms link.
 * Each type has one INSTANCE behind a private constructor, so a listener can compare with == or
 * equals. equals also accepts any other instance of the same class, and each hashCode is a fixed
 * constant, which keeps the events usable as map or set keys.
 */
package app.onboarding.shipping;

public interface ShippingTermsEvent {
    public static final class CloseClick implements ShippingTermsEvent {
        /**
         * The shared instance to emit; no other instance can be created outside this class.
         */
        public static final ShippingTermsEvent.CloseClick INSTANCE = new ShippingTermsEvent.CloseClick();

        private CloseClick() {
        }

        @Override
        public boolean equals(Object object) {
            return this == object || object instanceof ShippingTermsEvent.CloseClick;
        }

        @Override
        public int hashCode() {
            // A fixed value per type; it only has to match for equal objects, which here means
            // objects of the same class.
            return -1446963020;
        }

        public String toString() {
            // Gives the bare type name, without the outer interface.
            return "CloseClick";
        }
    }

    public static final class ContinueClick implements ShippingTermsEvent {
        public static final ShippingTermsEvent.ContinueClick INSTANCE = new ShippingTermsEvent.ContinueClick();

        private ContinueClick() {
        }

        @Override
        public boolean equals(Object object) {
            return this == object || object instanceof ShippingTermsEvent.ContinueClick;
        }

        @Override
        public int hashCode() {
            return -1950647203;
        }

        public String toString() {
            return "ContinueClick";
        }
    }

    public static final class EditClick implements ShippingTermsEvent {
        public static final ShippingTermsEvent.EditClick INSTANCE = new ShippingTermsEvent.EditClick();

        private EditClick() {
        }

        @Override
        public boolean equals(Object object) {
            return this == object || object instanceof ShippingTermsEvent.EditClick;
        }

        @Override
        public int hashCode() {
            // The constant differs from those of the other three types, so the events fall into
            // different hash buckets.
            return -485974310;
        }

        public String toString() {
            return "EditClick";
        }
    }

    public static final class ShippingTermsClick implements ShippingTermsEvent {
        public static final ShippingTermsEvent.ShippingTermsClick INSTANCE = new ShippingTermsEvent.ShippingTermsClick();

        private ShippingTermsClick() {
        }

        @Override
        public boolean equals(Object object) {
            return this == object || object instanceof ShippingTermsEvent.ShippingTermsClick;
        }

        @Override
        public int hashCode() {
            return 2061107923;
        }

        public String toString() {
            return "ShippingTermsClick";
        }
    }

}
