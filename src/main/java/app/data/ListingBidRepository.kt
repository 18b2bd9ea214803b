/*
 * Serves bids for a listing: the feed comes straight from the local bid query, while details read
 * the stored listing once and ask the bid repository to load its bids.
 */
package app.data

import app.core.ResultState
import app.core.ResultState.ErrorState
import app.core.ResultState.LoadingState
import app.prefs.BidQueries
import app.prefs.ItemListingQueries
import com.valdadex.valdadex.models.item.Bid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import push.BidRepository

class ListingBidRepository(
    private val bidsLocalDataSource: BidQueries,
    private val itemListingLocalDataSource: ItemListingQueries,
    private val bidManager: BidRepository,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), ItemFeedRepository {

    override fun observeItemFeed(listingId: Int): Flow<List<Bid>> {
        return bidsLocalDataSource.bidsForListing(listingId)
    }

    /**
     * The flow is cold, so each collector repeats the load; it emits LoadingState first, then one
     * success or error state, and then completes.
     */
    override fun observeItemDetails(listingId: Int): Flow<ResultState<*>> {
        return flow {
            emit(LoadingState)
            // Only the first emission is taken, so later listing changes are not followed; an
            // empty flow gives null, which is passed on to loadBids as is.
            val value = itemListingLocalDataSource.itemListingFlow(listingId).firstOrNull()
            val bids: BidResponse = bidManager.loadBids(value)

            if (bids.isSuccess) {
                emit(ResultState.SuccessState(bids.bids))
            } else {
                // The numeric code becomes text, so a code of 404 arrives as "404".
                emit(ErrorState(bids.message, bids.code.toString()))
            }
        }
    }
}
