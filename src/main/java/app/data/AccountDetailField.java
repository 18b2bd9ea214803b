/*
 * Enumerates account detail fields, each paired with a fixed string key sharing the
 * account_detail_ prefix that getKey returns.
 */
package app.data;

public enum AccountDetailField {
    FIRST("account_detail_first"),
    LAST("account_detail_last"),
    PHONE("account_detail_phone"),
    TEXT("account_detail_text"),
    EMAIL("account_detail_email"),
    STREET("account_detail_street"),
    CITY("account_detail_city"),
    ZIP("account_detail_zip"),
    COUNTRY("account_detail_country"),
    HERO_IMAGE("account_detail_hero_image"),
    IS_PERMANENT_DEACTIVATION_ALLOWED("account_detail_is_permanent_deactivation_allowed");

    /**
     * Assigned once by the constructor, so each constant's key never changes.
     */
    private final String key;

    private AccountDetailField(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
