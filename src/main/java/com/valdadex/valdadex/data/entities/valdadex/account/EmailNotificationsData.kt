/*
 * Holds seven nullable level strings, including offers, which the body class lacks.
 */
package com.valdadex.valdadex.data.entities.valdadex.account

data class EmailNotificationsData(
    val messaging: String?,
    val itemBecomesUnsold: String?,
    val firstWinningBid: String?,
    val beforeWishlistedItemEnds: String?,
    val newsletter: String?,
    val offers: String?,
    val upiInfo: String?,
)
