/*
 * Declares two flows for one listing id: its details as result states and its bids.
 */
package app.data

import app.core.ResultState
import com.valdadex.valdadex.models.item.Bid
import kotlinx.coroutines.flow.Flow

interface ItemFeedRepository {
    fun observeItemDetails(listingId: Int): Flow<ResultState<*>>

    fun observeItemFeed(listingId: Int): Flow<List<Bid>>
}
