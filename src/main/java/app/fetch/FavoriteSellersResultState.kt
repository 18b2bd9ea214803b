/*
 * Immutable screen state: listings, loading flag, next page, more-pages flag and an emission
 * counter.
 */
package app.fetch

import com.valdadex.valdadex.models.item.ItemListing

data class FavoriteSellersResultState(
    val itemListings: List<ItemListing>? = null,
    val isLoading: Boolean = false,
    val page: Int = 0,
    val hasMore: Boolean = true,
    val increment: Int = 0
)
