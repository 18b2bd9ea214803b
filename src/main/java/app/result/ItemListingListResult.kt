/*
 * Carries one page of item listings, plus a total count and a flag for further pages.
 */
package app.result

import com.valdadex.valdadex.models.item.ItemListing

data class ItemListingListResult(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val hasMore: Boolean,
    val totalCount: Int,
    val items: List<ItemListing>
)
