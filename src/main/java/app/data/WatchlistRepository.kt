/*
 * Declares watchlist calls: adding item ids under a category, loading and removing by category,
 * and observing the attributes of given ids as a flow.
 */
package app.data

import app.core.ResultState
import com.valdadex.valdadex.models.attributes.Attribute
import kotlinx.coroutines.flow.Flow

interface WatchlistRepository {
    suspend fun addToWatchlist(itemId: List<String>, categoryId: String)

    suspend fun loadWatchlistItem(categoryId: Int)

    fun observeWatchlist(ids: List<String>): Flow<List<Attribute>>

    suspend fun removeFromWatchlist(categoryId: Int): ResultState<*>
}
