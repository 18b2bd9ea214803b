/*
 * Declares the item-listing contract: flows that watch listings, their bids and their views, and
 * suspending calls that load, cancel, delete, relist, restart, save and edit listings. Most edits
 * answer with ResultState<Boolean>; saveItemListing instead takes a String id and returns a
 * nullable String.
 */
package app.data

import app.core.ResultState
import com.valdadex.valdadex.data.entities.valdadex.sell.EditItemListingBody
import com.valdadex.valdadex.models.item.Bid
import com.valdadex.valdadex.models.item.ItemListing
import kotlinx.coroutines.flow.Flow

interface ItemListingRepository {
    /**
     * The bids list defaults to a single entry of wildcard segments, and the flow's element is
     * nullable.
     */
    fun getOriginalOrRestartedItemListing(itemListingId: Int, bids: List<String> = listOf("*.*.*.*")): Flow<ItemListing?>

    fun observeItemListingBids(id: Int): Flow<ItemListing>

    fun observeItemListingViews(itemListingId: Int): Flow<ItemListing?>

    fun observeItemListings(itemListingIds: List<Int>): Flow<List<ItemListing>>

    suspend fun cancelItemListing(itemListingId: Int): ResultState<Boolean>

    /**
     * Deletes several listings in one call and reports no result.
     */
    suspend fun deleteItemListings(itemListingIds: List<Int>)

    suspend fun loadItemListing(itemListingId: Int): ResultState<ItemListing?>

    suspend fun relistItem(itemListingId: Int, paymentId: Int): ResultState<*>

    suspend fun restartItemListing(itemListingId: Int, shippingCalculationId: Int): ResultState<String>

    suspend fun saveItemListing(itemListingId: String, editItemListingBody: EditItemListingBody): String?

    suspend fun updateItemListingCategory(itemListingId: Int, body: String): ResultState<Boolean>

    suspend fun updateItemListingDescription(itemListingId: Int, newDescription: String): ResultState<Boolean>

    /**
     * Takes a buyer id as a String alongside the new price as an Int.
     */
    suspend fun updateItemListingPrice(itemListingId: Int, buyerId: String, newPrice: Int): ResultState<Boolean>

    suspend fun updateItemListingShipping(itemListingId: Int, body: String): ResultState<Boolean>

    suspend fun updateItemListingTitle(itemListingId: Int, body: String): ResultState<Boolean>
}
