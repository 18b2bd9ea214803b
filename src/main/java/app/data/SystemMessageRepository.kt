/*
 * Fetches system messages from the API, replaces the locally stored set with them, and exposes the
 * stored messages as a live query flow for observers.
 */
package app.data

import app.core.ResultState
import app.core.observeFlow
import app.network.ValdadexApi
import app.realm.util.safeWriteMany
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.user.SystemMessageData
import com.valdadex.valdadex.models.user.SystemMessage
import com.valdadex.valdadex.models.user.systemMessages
import io.realm.kotlin.Realm

class SystemMessageRepository(
    private val remoteDataSource: ValdadexApi,
    private val realm: Realm,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject) {

    suspend fun fetchSystemMessages(): ResultState<List<SystemMessage>?> {
        val result = safeApiCall { remoteDataSource.getSystemMessages() }
        if (result is ResultState.SuccessState) {
            // All stored messages are deleted before the new ones are mapped inside the same write
            // block, so a payload that is not a list leaves the store empty.
            val systemMessage = realm.safeWriteMany(SystemMessage::id) {
                delete(SystemMessage::class)
                @Suppress("UNCHECKED_CAST")
                ((result.successData as? ValdadexBaseResponse<*>)?.data as? List<SystemMessageData>)?.let { systemMessages(it) }
            }
            return ResultState.SuccessState(systemMessage)
        }
        // Any non-success result, including errors, collapses to EmptyState and leaves stored
        // messages untouched.
        return ResultState.EmptyState
    }

    fun observeSystemMessages() = realm.query(SystemMessage::class).observeFlow()
}
