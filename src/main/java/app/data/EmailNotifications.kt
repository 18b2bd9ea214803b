/*
 * Holds six email notification switches, each false unless set when constructed.
 */
package app.data

data class EmailNotifications(
    val messaging: Boolean = false,
    val unsold: Boolean = false,
    val firstWinningBid: Boolean = false,
    val wishlist: Boolean = false,
    val newsletter: Boolean = false,
    val upiInfo: Boolean = false
)
