/*
 * Item-listing pages addressed by a string key that all three methods share; setEndlessItems also
 * takes a next-page marker.
 */
package app.data

import com.valdadex.valdadex.models.item.EndlessItems
import com.valdadex.valdadex.models.item.ItemListing
import kotlinx.coroutines.flow.Flow

interface EndlessItemsRepository {
    fun getEndlessItems(key: String, defaultListings: List<String> = listOf("*.*.*.*")): Flow<EndlessItems>

    suspend fun setEndlessItems(key: String, listings: List<ItemListing>, nextPage: String = "")

    suspend fun clearEndlessItems(key: String)
}
