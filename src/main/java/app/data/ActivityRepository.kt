/*
 * Declares activity access: a flow of item listings, a feed of result states, and a suspending
 * page load that itself returns a flow.
 */
package app.data

import app.core.ResultState
import com.valdadex.valdadex.models.item.ItemListing
import kotlinx.coroutines.flow.Flow

interface ActivityRepository {
    fun observeActivity(): Flow<List<ItemListing>>

    val activityFeed: Flow<ResultState<*>>

    suspend fun loadActivityPage(page: Int, pageSize: Int): Flow<ResultState<*>>
}
