/*
 * Lists notification types, each bound to a fixed string key that getKey returns.
 */
package app.data;

public enum EmailNotificationType {
    MESSAGING("email_notification_messaging"),
    UNSOLD("email_notification_itemBecomesUnsold"),
    WINNING_BID("email_notification_firstWinningBid"),
    WISHLIST("email_notification_beforeWishlistedItemEnds"),
    NEWSLETTER("email_notification_newsletter"),
    OFFERS("email_notification_offers"),
    UPI_INFO("email_notification_upiInfo"),
    /**
     * This key lacks the email_notification_ prefix that every other constant here carries.
     */
    SILENT_MESSAGING("silent_messaging");

    private final String key;

    private EmailNotificationType(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
