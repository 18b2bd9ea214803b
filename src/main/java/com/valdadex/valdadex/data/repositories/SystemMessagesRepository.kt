package com.valdadex.valdadex.data.repositories

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.local.SystemMessagesDao
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.models.user.SystemMessage
import com.valdadex.valdadex.util.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject

class SystemMessagesRepository @Inject constructor(
    private val remoteDataSource: ValdadexService,
    private val localDataSource: SystemMessagesDao,
    resourceProvider: ResourceProvider
) : BaseDataSource(resourceProvider), SystemMessagesDataSource {

    private companion object {
        /** One for every repository (each view model gets its own), as they share the one table. */
        val replaceLock = Mutex()
    }

    override suspend fun fetchSystemMessages(): Resource<List<SystemMessage>> {
        val systemMessagesResource: Resource<ValdadexBaseResponse<List<SystemMessage>>> = try {
            val response = remoteDataSource.getSystemMessages()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Resource.Success(body)
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    // Try to read the server's error message, fall back to the HTTP message
                    try {
                        val errorResponse = gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
                        // A missing server message becomes an empty string rather than the HTTP
                        // message.
                        Resource.Error(errorResponse.message ?: "", errorResponse.code)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Resource.Error(response.message())
                    }
                } else {
                    Resource.Error(response.message())
                }
            }
        } catch (e: Exception) {
            // Connectivity failures show the localized generic error; other exceptions keep their
            // own message.
            if (BaseDataSource.isNetworkError(e)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = e.message ?: e.toString()
                Log.e("Resource", message, e)
                Resource.Error(message)
            }
        }
        // Every failure, including the server error parsed above, collapses to Empty, so callers
        // never see the error text, and the cached messages are left as they were.
        if (systemMessagesResource !is Resource.Success<ValdadexBaseResponse<List<SystemMessage>>>) {
            return Resource.Empty
        }
        // Clear before insert so the cache holds exactly the server's latest list. If the response
        // carries no data, the cache ends up empty and an empty Success is returned. One fetch at a
        // time clears and inserts: two fetches (two screens) that both cleared first would insert
        // the same ids twice.
        val systemMessages = systemMessagesResource.data?.data
        replaceLock.withLock {
            localDataSource.deleteSystemMessages()
            systemMessages?.let { localDataSource.insertSystemMessages(it) }
        }
        return Resource.Success(systemMessages.orEmpty())
    }

    /**
     * Reads only the local table, so messages appear after fetchSystemMessages has stored them.
     * Loading comes first, then one Success per table emission.
     */
    override val systemMessages: Flow<Resource<List<SystemMessage>>> = flow {
        emit(Resource.Loading)
        emitAll(localDataSource.getSystemMessages()
            .map {
                Resource.Success(it.orEmpty())
            }
        )
    }

    override suspend fun postDismissSwishMessage(systemMessageType: String) {
        remoteDataSource.postHideSystemMessage(systemMessageType)
    }
}
