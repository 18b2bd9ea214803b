/*
 * Holds the immutable display data for one listing cell, with defaults so a cell can be built from
 * partial data, and derives from the start-page flag and the attributes preview how many preview
 * lines the cell shows.
 */
package app.listing.cell

/**
 * The defaults describe an empty new item: id -1, blank texts, null image and dates, shown on the
 * start page.
 */
data class ValdadexItemListingState(
    val id: Int = -1,
    val isFavourite: Boolean = false,
    val title: String = "",
    val image: String? = null,
    val endDate: java.util.Date? = null,
    val price: String = "",
    val bids: String = "",
    val attributesPreview: String = "",
    val isRecommended: Boolean = false,
    val isFreeShipping: Boolean = false,
    val isNew: Boolean = true,
    val isHighlighted: Boolean = false,
    val hasPickup: Boolean = false,
    val type: Int = 0,
    val sellerPosition: app.data.GeoPoint? = null,
    val isOnStartPage: Boolean = true,
    val isAuctionBinWithoutBids: Boolean = false,
    val isActive: Boolean = false,
    val startDate: java.util.Date? = null,
    val brandDisplayName: String? = null,
    val brandId: String? = null,
) {
    // Two lines only when off the start page and there is no attributes preview.
    val previewLineCount: Int
        get() = if (isOnStartPage) 1 else if (attributesPreview.isEmpty()) 2 else 1
}
