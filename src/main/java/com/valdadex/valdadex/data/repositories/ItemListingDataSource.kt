package com.valdadex.valdadex.data.repositories

import com.valdadex.valdadex.models.item.ItemListing
import kotlinx.coroutines.flow.Flow

/**
 * Specifies how {@link ItemListingRepository} should interact with the data.
 */
interface ItemListingDataSource {

    /**
     * Yields a list of listings for one id, not a single listing.
     */
    suspend fun getItemListing(itemListingId: Int): Flow<List<ItemListing>>

}
