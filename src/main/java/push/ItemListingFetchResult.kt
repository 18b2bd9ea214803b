/*
 * Holds an item listing fetch's outcome: success flag, code, message, and a possibly null item.
 */
package push

import com.valdadex.valdadex.models.item.ItemListing

data class ItemListingFetchResult(
    val success: Boolean,
    val code: Int,
    val message: String,
    val item: ItemListing?
)
