package app.data

/** Which e-mail notifications the user gets; all off until the settings are read. */
data class EmailNotificationSettings(
    val messaging: Boolean = false,
    val unsold: Boolean = false,
    val winningBid: Boolean = false,
    val wishlist: Boolean = false,
    val newsletter: Boolean = false,
    val upiInfo: Boolean = false,
) {
    val firstWinningBid: Boolean get() = winningBid
}
