/*
 * Batch operations over int item ids; each suspends, then returns a Flow of ResultState to
 * collect.
 */
package app.data

import app.core.ResultState
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.restart.RestartSummaryResponse
import kotlinx.coroutines.flow.Flow

interface BatchRepository {
    /**
     * Both calls take a list of ids and suspend.
     */
    suspend fun cancelBatch(itemIds: List<Int>): Flow<ResultState<ValdadexBaseResponse<RestartSummaryResponse>>>

    /**
     * Its payload is typed Any, unlike cancelBatch's typed response.
     */
    suspend fun submitBatch(itemIds: List<Int>): Flow<ResultState<Any>>
}
