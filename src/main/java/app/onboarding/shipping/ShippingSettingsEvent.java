/*
 * Singleton events that a shipping settings screen can emit. Each type has a private constructor
 * and a single INSTANCE, equals accepts any instance of the same class, and hashCode returns a
 * fixed constant. Consumers can therefore match by identity, equals or instanceof, and can use the
 * events as map keys.
 */
package app.onboarding.shipping;

public interface ShippingSettingsEvent {

    public static final class OpenShippingSettings implements ShippingSettingsEvent {
        public static final ShippingSettingsEvent.OpenShippingSettings INSTANCE = new ShippingSettingsEvent.OpenShippingSettings();

        /**
         * Private, so INSTANCE is the only object of this type and the equals and hashCode below
         * stay consistent.
         */
        private OpenShippingSettings() {
        }

        /**
         * Returns the bare type name, without the enclosing interface.
         */
        public String toString() {
            return "OpenShippingSettings";
        }

        @Override
        public boolean equals(Object object) {
            // Matches by class rather than by fields, since the type carries no data.
            return this == object || object instanceof ShippingSettingsEvent.OpenShippingSettings;
        }

        public int hashCode() {
            return 1991507560;
        }
    }

    public static final class OpenShippingTerms implements ShippingSettingsEvent {
        public static final ShippingSettingsEvent.OpenShippingTerms INSTANCE = new ShippingSettingsEvent.OpenShippingTerms();

        private OpenShippingTerms() {
        }

        public String toString() {
            return "OpenShippingTerms";
        }

        @Override
        public boolean equals(Object object) {
            return this == object || object instanceof ShippingSettingsEvent.OpenShippingTerms;
        }

        public int hashCode() {
            return 380155234;
        }
    }


    public static final class ShowFailedToSaveMessage implements ShippingSettingsEvent {
        public static final ShippingSettingsEvent.ShowFailedToSaveMessage INSTANCE = new ShippingSettingsEvent.ShowFailedToSaveMessage();

        private ShowFailedToSaveMessage() {
        }

        public String toString() {
            return "ShowFailedToSaveMessage";
        }

        @Override
        public boolean equals(Object object) {
            return this == object || object instanceof ShippingSettingsEvent.ShowFailedToSaveMessage;
        }

        public int hashCode() {
            return 53972904;
        }
    }
}
