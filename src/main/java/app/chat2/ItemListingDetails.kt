/*
 * Holds the flags and ids describing a listing's sale state. Every field has a default, so a
 * no-argument instance means an unknown listing (ids of -1, all flags false).
 */
package app.chat2

data class ItemListingDetails(
    val id: Int = -1, val isActive: Boolean = false,
    val isNotAvailable: Boolean = false, val isSellerMe: Boolean = false,
    val currentUserHasBids: Boolean = false, val restartedId: Int = -1,
    val isAuction: Boolean = false, val  canCreateOffer: Boolean = false,
    val isSoldViaPurchaseOffer: Boolean = false, val hasBuyNow: Boolean = false,
    val  hasBids: Boolean = false, val reserve: Boolean = false,
    val hasExpired: Boolean = false, val canBeRestarted: Boolean = false,
    val isWonOrBought: Boolean = false)
