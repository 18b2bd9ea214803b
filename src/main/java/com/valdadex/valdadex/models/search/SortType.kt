/*
 * Holds a sort choice as a server sort string plus a direction, and turns it into a display label
 * from the string resources. SearchParams falls back to defaultSort's typeString when no sort
 * preference is stored.
 */
package com.valdadex.valdadex.models.search

import app.resources2.ResourceIds2
import push.Strings

data class SortType(val typeString: String? = null, val isAscending: Boolean) {

    fun getName() =
        Strings.getString(
        when {
            typeString == SortTypes.TIME_LEFT.type -> if (isAscending) ResourceIds2.sort_time_left_ascending else ResourceIds2.sort_time_left_descending
            typeString == SortTypes.ADDED_ON.type -> if (isAscending) ResourceIds2.sort_added_on_ascending else ResourceIds2.sort_added_on_descending
            typeString == SortTypes.HIGHEST_PRICE.type || typeString == SortTypes.LOWEST_PRICE.type -> if (isAscending) ResourceIds2.sort_price_ascending else ResourceIds2.sort_price_descending
            typeString == SortTypes.HIGHEST_PRICE_WITH_SHIPPING.type || typeString == SortTypes.LOWEST_PRICE_WITH_SHIPPING.type -> if (isAscending) ResourceIds2.sort_price_with_shipping_ascending else ResourceIds2.sort_price_with_shipping_descending
            typeString == SortTypes.MOST_BIDS.type || typeString == SortTypes.LEAST_BIDS.type -> if (isAscending) ResourceIds2.sort_bids_ascending else ResourceIds2.sort_bids_descending
            typeString == SortTypes.HIGHEST_WISHLIST_COUNT.type -> ResourceIds2.sort_wishlist_count
            else -> ResourceIds2.sort_default
        })

    companion object {
        // A new instance is made on each access: relevance, ascending.
        val defaultSort: SortType
            get() = SortType(SortTypes.RELEVANCE.type, true)
    }
}
