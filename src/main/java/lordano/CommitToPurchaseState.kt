/*
 * Holds one immutable snapshot of purchase data; every field has a default, so calling the
 * constructor with no arguments gives an empty state with loading off.
 */
package lordano

/**
 * The generated copy() can change single fields and keep the rest; itemListingId defaults to -1,
 * and all prices are held as preformatted strings.
 */
data class CommitToPurchaseState(
    val isLoading: Boolean = false,
    val itemListingId: Int = -1,
    val photoThumbnailUrl: String = "",
    val title: String = "",
    val formattedBuyNowPrice: String = "",
    val suggestedShippingOption: SuggestedShippingOption = SuggestedShippingOption(),
    val hasPickUp: Boolean = false,
    val isBrameLinMandatory: Boolean = false,
    val formattedBrameLinPrice: String = "",
    val formattedTotalPrice: String = "",
    val hasBoughtItemListing: Boolean = false,
    val sellerData: SellerData = SellerData(),
    val paymentValdadexLink: String = "",
)
