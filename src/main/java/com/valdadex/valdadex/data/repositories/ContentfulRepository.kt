/*
 * Fetches outage messages from the Contentful service, stores them through the DAO, and streams
 * the stored message back to observers. fetchContentfulOutageMessages only returns the result, and
 * saving it is a separate call to saveResponse. Each save replaces the whole table.
 * getOutageMessage emits Loading first, then wraps each value from the DAO flow as a Success. The
 * DAO work runs on Dispatchers.IO.
 */
package com.valdadex.valdadex.data.repositories

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.Contentful
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.local.ContentfulDao
import com.valdadex.valdadex.data.remote.ContentfulService
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class ContentfulRepository @Inject constructor(
    private val remoteDataSource: ContentfulService,
    private val localDataSource: ContentfulDao,
    resourceProvider: ResourceProvider
) : BaseDataSource(resourceProvider), ContentfulDataSource {

    override suspend fun fetchContentfulOutageMessages(): Resource<Contentful> {
        // Remote failures are classified exactly as in ContentRepository.fetchHeaders: a parsed
        // error body, then the HTTP status message, then a generic string for network exceptions.
        val response = try {
            val response = remoteDataSource.getOutageMessages()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Resource.Success(body)
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    try {
                        val errorBase =
                            gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
                        Resource.Error(errorBase.message ?: "", errorBase.code)
                    } catch (e2: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e2)
                        Resource.Error(response.message())
                    }
                } else {
                    Resource.Error(response.message())
                }
            }
        } catch (e: Exception) {
            if (isNetworkError(e)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = e.message ?: e.toString()
                Log.e("Resource", message, e)
                Resource.Error(message)
            }
        }
        // Any non-Success result, or a Success with null data, becomes the same fixed error text.
        // The more specific message built above is not passed on.
        return if (response is Resource.Success) {
            response.data?.let { contentful ->
                Resource.Success(contentful)
            } ?: Resource.Error("Error when fetching Contentful data.")
        } else Resource.Error("Error when fetching Contentful data.")
    }

    override suspend fun saveResponse(response: List<Contentful.Fields>) {
        // Deleting before inserting means the table holds only the latest response. Fields entries
        // with a null outageMessage are skipped, so a list where every entry is null leaves the
        // table empty.
        localDataSource.deleteAll()
        localDataSource.insertAll(response.mapNotNull {
            it.outageMessage
        })
    }

    override suspend fun getOutageMessage(): Flow<Resource<Contentful.OutageMessage>> {
        return flow<Resource<Contentful.OutageMessage>> {
            // Loading is emitted before the DAO flow is collected, so each new collector receives
            // it first.
            emit(Resource.Loading)
            val configLiveData = localDataSource.getOutageMessage()
            // emitAll keeps collecting the DAO flow and wraps every value it emits as a new
            // Success.
            emitAll(configLiveData.map {
                Resource.Success(it)
            })
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun deleteOutageMessages() {
        // Clears all stored messages, the same step saveResponse runs before inserting.
        localDataSource.deleteAll()
    }

}
