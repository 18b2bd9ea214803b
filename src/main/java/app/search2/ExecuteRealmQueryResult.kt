/*
 * Result of storing a search response: success flag, listings, related listings.
 */
package app.search2

import com.valdadex.valdadex.models.item.ItemListing

data class ExecuteRealmQueryResult(
    val success: Boolean,
    val listings: List<ItemListing>,
    val relatedListings: List<ItemListing>
)
