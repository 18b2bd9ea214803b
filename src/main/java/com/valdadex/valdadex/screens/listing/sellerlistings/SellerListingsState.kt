/*
 * Immutable state for the seller listings section, where a -1 id or a null seller means that value
 * is not yet known.
 */
package com.valdadex.valdadex.screens.listing.sellerlistings

import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.user.User

data class SellerListingsState(
    val sellerId: Int = -1,
    val seller: User? = null,
    val sellerListings: List<ItemListing> = emptyList(),
    val isPreview: Boolean = false,
    val itemListingId: Int = -1,
    val isLoading: Boolean = false,
)
