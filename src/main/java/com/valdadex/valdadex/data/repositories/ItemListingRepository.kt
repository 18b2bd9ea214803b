/*
 * Serves item listings from the local DAO only, exposing each lookup by id as a Flow.
 */
package com.valdadex.valdadex.data.repositories

import com.valdadex.valdadex.dao.ItemListingDao
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.util.CoroutineUtils
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class ItemListingRepository @Inject constructor(
    private val local: ItemListingDao,
    resourceProvider: ResourceProvider
) : BaseDataSource(resourceProvider), ItemListingDataSource {

    /**
     * Delegates to the DAO's findById inside CoroutineUtils.realmFlow; no remote source is
     * consulted.
     */
    override suspend fun getItemListing(itemListingId: Int): Flow<List<ItemListing>> =
        CoroutineUtils.realmFlow { local.findById(itemListingId) }

}
