/*
 * Declares feed access by category and price: a plain CommissionResponse flow, a filtered flow
 * wrapped in result states that also takes a product type and company name, and a suspending page
 * fetch.
 */
package app.data

import app.core.ResultState
import com.valdadex.valdadex.models.CommissionResponse
import kotlinx.coroutines.flow.Flow

interface SearchFeedRepository {
    fun observeFeed(categoryId: Int, itemType: String, price: Int): Flow<CommissionResponse>

    fun observeFilteredFeed(categoryId: Int, itemType: String, price: Int, productType: String, companyName: String): Flow<ResultState<CommissionResponse>>

    suspend fun fetchFeedPage(categoryId: Int, price: Int): ResultState<CommissionResponse>
}
