package app.data

import app.core.ResultState
import kotlinx.coroutines.flow.Flow

interface BatchRepository {
    /**
     * Both calls take a list of ids and suspend.
     */
    suspend fun cancelBatch(itemIds: List<Int>): Flow<ResultState<Any>>

    suspend fun submitBatch(itemIds: List<Int>): Flow<ResultState<Any>>
}
