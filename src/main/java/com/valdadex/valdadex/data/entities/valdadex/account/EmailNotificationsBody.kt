/*
 * Turns boolean email notification settings into level strings for a request body. Both from
 * overloads read the same six flags, from one of two settings types, and pass each through a
 * top-level helper: messaging goes to getMessagingParamValue and the rest to getParamValue. The
 * empty-string defaults apply only when the constructor is called directly.
 */
package com.valdadex.valdadex.data.entities.valdadex.account

import app.data.EmailNotificationSettings

/**
 * Has no offers field, unlike EmailNotificationsData, so offers is never set here.
 */
data class EmailNotificationsBody(
    val messaging: String = "",
    val itemBecomesUnsold: String = "",
    val firstWinningBid: String = "",
    val beforeWishlistedItemEnds: String = "",
    val newsletter: String = "",
    val upiInfo: String = "",
) {
    companion object {
        fun from(emailNotifications: EmailNotificationSettings): EmailNotificationsBody {
            return EmailNotificationsBody(
                messaging = getMessagingParamValue(emailNotifications.messaging),
                itemBecomesUnsold = getParamValue(emailNotifications.unsold),
                firstWinningBid = getParamValue(emailNotifications.firstWinningBid),
                beforeWishlistedItemEnds = getParamValue(emailNotifications.wishlist),
                newsletter = getParamValue(emailNotifications.newsletter),
                upiInfo = getParamValue(emailNotifications.upiInfo),
            )
        }

        /** As above, for the settings of the repositories layer. */
        fun from(emailNotifications: com.valdadex.valdadex.data.repositories.EmailNotifications): EmailNotificationsBody =
            EmailNotificationsBody(
                messaging = getMessagingParamValue(emailNotifications.messaging),
                itemBecomesUnsold = getParamValue(emailNotifications.unsold),
                firstWinningBid = getParamValue(emailNotifications.firstWinningBid),
                beforeWishlistedItemEnds = getParamValue(emailNotifications.wishlist),
                newsletter = getParamValue(emailNotifications.newsletter),
                upiInfo = getParamValue(emailNotifications.upiInfo),
            )
    }
}

/**
 * Messaging never maps to none: true yields all and false yields unread.
 */
fun getMessagingParamValue(value: Boolean) = if (value) EmailNotificationValue.ALL.value else EmailNotificationValue.UNREAD.value
/**
 * Other flags map true to all and false to none, e.g. newsletter false gives none.
 */
fun getParamValue(value: Boolean) = if (value) EmailNotificationValue.ALL.value else EmailNotificationValue.NONE.value
