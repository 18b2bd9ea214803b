/*
 * Sheet state: success starts as true and the listing as null.
 */
package com.valdadex.valdadex.screens.listing.lordano.result

import com.valdadex.valdadex.models.item.ItemListing

data class LordaNoResultState(
    val success: Boolean = true,
    val itemListing: ItemListing? = null
)
