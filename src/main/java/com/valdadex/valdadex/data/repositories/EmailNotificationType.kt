/*
 * Lists the email notification kinds, each paired with the fixed key string that identifies that
 * setting.
 */
package com.valdadex.valdadex.data.repositories

enum class EmailNotificationType(val key: String) {
    MESSAGING("email_notification_messaging"),
    UNSOLD("email_notification_itemBecomesUnsold"),
    WINNING_BID("email_notification_firstWinningBid"),
    WISHLIST("email_notification_beforeWishlistedItemEnds"),
    NEWSLETTER("email_notification_newsletter"),
    OFFERS("email_notification_offers"),
    UPI_INFO("email_notification_upiInfo")
}
