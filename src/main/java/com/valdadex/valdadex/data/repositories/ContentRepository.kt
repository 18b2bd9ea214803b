/*
 * Downloads header content from the remote service, caches it through the local DAO, and serves
 * single headers from that cache as a Flow. fetchHeaders returns nothing, so callers see new data
 * only by observing getHeader. A failed fetch leaves the cache unchanged.
 */
package com.valdadex.valdadex.data.repositories

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.content.Header
import com.valdadex.valdadex.data.local.ContentDao
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.util.Resource
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class ContentRepository @Inject constructor(
    private val remoteDataSource: ValdadexService,
    private val localDataSource: ContentDao,
    resourceProvider: ResourceProvider
) : BaseDataSource(resourceProvider), ContentDataSource {

    override suspend fun fetchHeaders() {
        // Every outcome is turned into a Resource, and only a Success reaches the cache write
        // below. Error results are neither returned nor rethrown.
        val response = try {
            val response = remoteDataSource.getHeaders()
            val body = response.body()
            // A successful status with a null body is treated as a failure and goes to error-body
            // parsing.
            if (response.isSuccessful && body != null) {
                Resource.Success(body)
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    try {
                        // The error body is read as a ValdadexBaseResponse to take its message and
                        // code. A missing message becomes an empty string.
                        val errorBase =
                            gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
                        Resource.Error(errorBase.message ?: "", errorBase.code)
                    } catch (e2: Exception) {
                        // If the error body cannot be parsed into that shape, the parse failure is
                        // reported to Crashlytics and the HTTP status message is used instead.
                        FirebaseCrashlytics.getInstance().recordException(e2)
                        Resource.Error(response.message())
                    }
                } else {
                    Resource.Error(response.message())
                }
            }
        } catch (e: Exception) {
            // Network failures, as judged by isNetworkError, get a generic localized message
            // instead of the exception text.
            if (isNetworkError(e)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = e.message ?: e.toString()
                Log.e("Resource", message, e)
                Resource.Error(message)
            }
        }
        if (response is Resource.Success) {
            // A Success whose inner data is null inserts nothing.
            response.data?.data?.let { headers ->
                localDataSource.insertHeaders(headers)
            }
        }
    }

    override suspend fun getHeader(headerType: Header.Type): Flow<Header?> =
        localDataSource.getHeader(headerType.id)
}
