/*
 * Maps seller settings to fixed string keys prefixed seller_setting_, which getKey returns.
 */
package app.data;

public enum SellerSettingKey {
    AUTO_FEEDBACK_TYPE("seller_setting_auto_feedback_type"),
    AUTO_FEEDBACK_MESSAGE("seller_setting_auto_feedback_message"),
    AUTO_EMAIL_MESSAGE("seller_setting_auto_email_message"),
    AUTO_EMAIL_MESSAGE_AVAILABLE("seller_setting_auto_email_message_available"),
    LANGUAGE("seller_setting_language"),
    FROM_COUNTRY("seller_setting_from_country"),
    AUTO_SHIPMENT_ENABLED("seller_setting_auto_shipment_enabled"),
    AUTO_SHIPMENT_CHANGE_ALLOWED("seller_setting_auto_shipment_change_allowed"),
    /**
     * The key's wording differs from the constant name, so take it from getKey rather than
     * deriving it from the name.
     */
    AUTO_FILL_DRAFTS("seller_setting_magical_syi_auto_fill_drafts");

    private final String key;

    private SellerSettingKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
