/*
 * Holds one on/off flag per email notification category, every flag defaulting to off when
 * unspecified.
 */
package com.valdadex.valdadex.data.repositories

data class EmailNotifications(
    val messaging: Boolean = false,
    val unsold: Boolean = false,
    val firstWinningBid: Boolean = false,
    val wishlist: Boolean = false,
    val newsletter: Boolean = false,
    val offers: Boolean = false,
    val upiInfo: Boolean = false
)
