/*
 * Holds the VIP status texts together with their bidding, leading-bid and offer states, plus offer
 * and reserve flags.
 */
package app.actions

internal data class VipStatusState(
    val biddingStatusText: String,
    val leadingBidText: String,
    val makeOfferStatusText: String,
    val offerExpirationStatusText: String,
    val biddingStatus: BiddingStatus,
    val leadingBidStatus: BidText,
    val makeOfferStatus: OfferStatus,
    val canCreateOffer: Boolean,
    val isReservePriceNotReached: Boolean
) {
    /**
     * True when at least one of the four status texts is non-empty.
     */
    fun hasStatusText(): Boolean {
        return biddingStatusText.isNotEmpty() ||
            leadingBidText.isNotEmpty() ||
            makeOfferStatusText.isNotEmpty() ||
            offerExpirationStatusText.isNotEmpty()
    }
}
