/*
 * Fetches barcode content suggestions from the remote service, stores them through the DAO and
 * reads one back by id. The call outcome is first wrapped in a Resource, but only a Success
 * carrying non-null data leads to writes. Every other path ends in false. getBarcodeSuggestions
 * reads only the local table, so it sees rows from an earlier successful fetch.
 */
package com.valdadex.valdadex.syi.suggestions.repository

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.data.repositories.BaseDataSource
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionsEntity
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionsResponse
import com.valdadex.valdadex.syi.suggestions.local.ContentSuggestionsDao
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

class BarcodeScannerRepository @Inject constructor(
    private val localDataSource: ContentSuggestionsDao,
    private val remoteDataSource: ValdadexService,
    resourceProvider: ResourceProvider
) : BaseDataSource(resourceProvider), BarcodeScannerDataSource {

    /**
     * Error messages built here decide only the false return; they are not passed to the caller.
     * The insert runs outside the try, so database exceptions propagate.
     */
    override suspend fun fetchBarcodeSuggestions(barcode: String): Boolean {
        val response: Resource<ValdadexBaseResponse<List<ContentSuggestionsResponse?>>> = try {
            val apiResponse = remoteDataSource.getBarcodeContentSuggestions(barcode)
            // A successful status with a null body is handled like a failure and goes to the
            // error-body branch.
            val body = if (apiResponse.isSuccessful) apiResponse.body() else null
            if (body != null) {
                Resource.Success(body)
            } else {
                val errorBody = apiResponse.errorBody()
                if (errorBody != null) {
                    // Use the server's own message when the error body can be parsed
                    try {
                        // string() consumes the error body. A parse failure is reported to
                        // Crashlytics, and the HTTP status message is used instead.
                        val error = gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
                        Resource.Error(error.message ?: "", error.code)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Resource.Error(apiResponse.message())
                    }
                } else {
                    Resource.Error(apiResponse.message())
                }
            }
        } catch (e: Exception) {
            // Network failures map to a localized generic message. Other exceptions are logged
            // with their message, or with toString() when the message is null.
            if (BaseDataSource.isNetworkError(e)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = e.message ?: e.toString()
                Log.e("Resource", message, e)
                Resource.Error(message)
            }
        }
        if (response !is Resource.Success) return false
        val responseData = response.data?.data ?: return false

        // Null entries are dropped and a missing id becomes "". For example, ids [null, "a", null]
        // give rows "", "a", "". With REPLACE only two rows remain, and the last id-less entry
        // wins.
        val suggestionsEntities = responseData.filterNotNull().map {
            ContentSuggestionsEntity(
                it.id ?: "",
                it.suggestions?.title,
                it.suggestions?.description,
                it.source?.thumbnailImage
            )
        }
        localDataSource.insertAllSuggestions(suggestionsEntities)
        return true
    }

    override suspend fun getBarcodeSuggestions(barcode: String): ContentSuggestionsEntity? {
        // Looks the barcode up as the suggestion id. firstOrNull takes the first emission and
        // stops collecting. The result is null when no row matches.
        return localDataSource.getSuggestion(barcode).firstOrNull()?.data
    }
}
