package app.home

/**
 * UI state of a seller's listings.
 *
 * @property isPreview whether the screen is shown in preview mode
 * @property sellerId seller ID
 * @property itemId ID of the current item
 * @property isLoading whether listings are being loaded
 * @property listings list of the seller's products
 * @property isCombinedShippingEnabled whether combined shipping is enabled
 * @property combinedShippingText text shown for combined shipping
 * @property isMe whether the seller is the current user
 */
internal data class SellerListingsState(
    val isPreview: Boolean = false,
    val sellerId: Int = -1,
    val itemId: Int = -1,
    val isLoading: Boolean = false,
    val listings: List<ProductUi> = emptyList(),
    val isCombinedShippingEnabled: Boolean = false,
    val combinedShippingText: String = "",
    val isMe: Boolean = false
)
