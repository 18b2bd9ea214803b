/*
 * Lists the sort orders a search can use, each pairing a lookup key with a sort field name and a
 * direction. Callers resolve an order either from its key or from a field and direction pair, and
 * read sortType to get the field and direction as a SortType.
 */
package com.valdadex.valdadex.models.search

enum class SortTypes (
    val key: String,
    val type: String,
    val isAscending: Boolean
    ) {

    RELEVANCE(
        key = "relevance",
        type = "relevance",
        isAscending = false
    ),
    TIME_LEFT(
        key = "timeleft",
        type = "timeLeft",
        isAscending = true
    ),
    ADDED_ON(
        key = "addedon",
        type = "addedOn",
        isAscending = false
    ),
    HIGHEST_PRICE(
        key = "highestPrice",
        type = "price",
        isAscending = false
    ),
    LOWEST_PRICE(
        key = "lowestprice",
        type = "price",
        isAscending = true
    ),
    HIGHEST_PRICE_WITH_SHIPPING(
        key = "highestpricewithshipping",
        type = "priceWithShipping",
        isAscending = false
    ),
    LOWEST_PRICE_WITH_SHIPPING(
        key = "lowestpricewithshipping",
        type = "priceWithShipping",
        isAscending = true
    ),
    MOST_BIDS(
        key = "mostbids",
        type = "bids",
        isAscending = false
    ),
    LEAST_BIDS(
        key = "leastbids",
        type = "bids",
        isAscending = true
    ),
    HIGHEST_WISHLIST_COUNT(
        key = "highestwishlistcount",
        type = "highestWishlistCount",
        isAscending = false
    );

    /**
     * Builds a new SortType from type and isAscending on every read.
     */
    val sortType: SortType
        get() = SortType(type, isAscending)

    companion object {
        // Matches the key ignoring case, so "MostBids" gives MOST_BIDS, and any key with no match
        // falls back to RELEVANCE.
        fun fromKey(key: String): SortTypes {
            return entries.firstOrNull { it.key.equals(key, ignoreCase = true) } ?: RELEVANCE
        }

        // Both type and direction must match, so ("price", true) gives LOWEST_PRICE, while
        // ("highestWishlistCount", true) finds no entry and returns RELEVANCE.
        fun fromType(type: String, isAscending: Boolean): SortTypes {
            return entries.firstOrNull {
                it.type.equals(type, ignoreCase = true) && it.isAscending == isAscending
            } ?: RELEVANCE
        }
    }
}
