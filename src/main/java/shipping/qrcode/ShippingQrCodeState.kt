/*
 * Holds the sheet's state; a purchaseId means exactly one page, otherwise badgeCount pages.
 */
package shipping.qrcode

import com.valdadex.valdadex.models.selling.sold.CollectionPoint

data class ShippingQrCodeState(
    val purchaseId: String? = null,
    val items: List<ShippingQrCodeData> = emptyList(),
    val closestCollectionPoints: List<CollectionPoint?> = emptyList(),
    val index: Int = 0,
    val page: Int = 0,
    val isLoading: Boolean = false,
    val badgeCount: Int = 0
) {
    private val isLastIndex get() = index == items.size-1
    private val isLastPage get() = index == itemCount - 1
    val hasMultipleItems get() = items.size > 1 || itemCount > 1
    val itemCount get() = if (purchaseId == null) badgeCount else 1
    /**
     * Flags unloaded items remaining: badgeCount 5, three items, index 2, not loading gives true.
     */
    val isAtEnd get() = purchaseId == null && !isLoading && !isLastPage && isLastIndex
}
