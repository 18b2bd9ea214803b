/*
 * Wraps two remote calls in cold flows: each collection emits LoadingState, then whatever
 * callWithAuth returns for the call, and the flow then stays open until the collector cancels.
 * Both methods follow the same sequence and differ only in the endpoint and the result type.
 */
package app.data

import app.core.ResultState
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.restart.RestartSummaryResponse
import app.network.ValdadexApi
import com.valdadex.valdadex.data.entities.valdadex.sell.restart.ItemListingIdsBody
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive

class ItemListingDataSource(
    private val remote: ValdadexApi, baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), BatchRepository {

    /**
     * Sends the ids to restartItems wrapped in an ItemListingIdsBody, and casts the response to
     * ResultState<Any> without checking it.
     */
    override suspend fun submitBatch(itemIds: List<Int>): Flow<ResultState<Any>> {
        return callbackFlow {
            // isActive skips the send once the collector has cancelled. trySend never suspends,
            // and its result is ignored.
            if (isActive) {
                trySend(ResultState.LoadingState)
            }
            val response = callWithAuth {
                remote.restartItems(ItemListingIdsBody(itemIds))
            }
            if (isActive) {
                @Suppress("UNCHECKED_CAST")
                trySend(response as ResultState<Any>)
            }
            // callbackFlow throws IllegalStateException if its block returns without awaitClose,
            // so this line is required; it also keeps the flow from completing after the single
            // result.
            awaitClose { channel.close() }
        }
    }

    /**
     * Passes the raw id list to getRestartSummary and casts the response to the typed ResultState.
     */
    override suspend fun cancelBatch(itemIds: List<Int>): Flow<ResultState<ValdadexBaseResponse<RestartSummaryResponse>>> {
        return callbackFlow {
            if (isActive) {
                trySend(ResultState.LoadingState)
            }
            val response = callWithAuth {
                remote.getRestartSummary(itemIds)
            }
            if (isActive) {
                @Suppress("UNCHECKED_CAST")
                trySend(response as ResultState<ValdadexBaseResponse<RestartSummaryResponse>>)
            }
            awaitClose { channel.close() }
        }
    }
}
