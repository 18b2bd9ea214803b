/*
 * Pairs two required add-on flags, highlighted and promoted, for one item listing.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell

data class AddonsItemListingBody(
    val highlighted: Boolean,
    val promoted: Boolean,
)
