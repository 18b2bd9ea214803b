/*
 * Sends a listing report and fetches a listing's report reasons through ValdadexService, then
 * turns each outcome into a Resource. Both methods work in two stages. A try block turns the HTTP
 * response into Success with the raw body or into Error with a server message, and turns any
 * thrown exception into Error. A final when then reshapes that interim result into the type the
 * caller gets. The gson, resourceProvider and isNetworkError members they use come from
 * BaseDataSource.
 */
package com.valdadex.valdadex.data.repositories

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.models.ReportReason
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject

/**
 * Turns ValdadexService responses and thrown exceptions into Resource values, so callers never see
 * a raw Response or an exception.
 */
class ReportRepository @Inject constructor(
    private val remoteDataSource: ValdadexService,
    resourceProvider: ResourceProvider
) : BaseDataSource(resourceProvider), ReportDataSource {

    override suspend fun postReportListing(
        itemListingId: Int,
        params: Map<String, String>
    ): Resource<String> {
        // Prefix for the fallback messages built in the final when; only the else branch adds the
        // listing id.
        val errorMessageBase = "Error in ReportRepository#postReportListing()"

        val result = try {
            val response = remoteDataSource.postReportListing(itemListingId, params)

            when {
                // A successful status with a null body does not match here, so it ends up as Error
                // rather than Success.
                response.isSuccessful && response.body() != null -> {
                    Resource.Success(response.body()!!)
                }

                // string() consumes the error body, so it is read once and parsed straight away.
                // The server's code travels with the message. A null message becomes an empty
                // string, which later skips the "message is null" fallback.
                response.errorBody() != null -> {
                    try {
                        val errorBody =
                            gson.fromJson(
                                response.errorBody()!!.string(),
                                ValdadexBaseResponse::class.java
                            )
                        Resource.Error(
                            errorBody.message ?: "",
                            errorBody.code
                        )
                    } catch (ex: Exception) {
                        // Any failure while reading or parsing the error body is sent to
                        // Crashlytics and replaced by the HTTP status message.
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        Resource.Error(response.message())
                    }
                }

                else -> Resource.Error(response.message())
            }
        } catch (ex: Exception) {
            // Network failures show a localized generic message instead of the exception text.
            // Other exceptions are logged, and their message, or toString() when the message is
            // null, goes to the caller.
            if (isNetworkError(ex)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = ex.message ?: ex.toString()
                Log.e("Resource", message, ex)
                Resource.Error(message)
            }
        }
        // The body of a posted report is dropped, so callers only learn of success as Success with
        // an empty string.
        return when (result) {
            is Resource.Success -> Resource.Success("")
            is Resource.Error -> Resource.Error(
                result.message ?: "$errorMessageBase, message is null."
            )
            else -> Resource.Error("$errorMessageBase, when posting /items/{$itemListingId}/report")
        }
    }

    override suspend fun fetchReportReasons(itemListingId: Int): Resource<List<ReportReason>> {
        val errorMessageBase = "Error in ReportRepository#fetchReportReasons()"

        val result = try {
            val response = remoteDataSource.getReportReasons(itemListingId)

            when {
                response.isSuccessful && response.body() != null -> {
                    Resource.Success(response.body()!!)
                }

                response.errorBody() != null -> {
                    try {
                        val errorBody =
                            gson.fromJson(
                                response.errorBody()!!.string(),
                                ValdadexBaseResponse::class.java
                            )
                        Resource.Error(
                            errorBody.message ?: "",
                            errorBody.code
                        )
                    } catch (ex: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        Resource.Error(response.message())
                    }
                }

                else -> Resource.Error(response.message())
            }
        } catch (ex: Exception) {
            if (isNetworkError(ex)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = ex.message ?: ex.toString()
                Log.e("Resource", message, ex)
                Resource.Error(message)
            }
        }
        return when (result) {
            is Resource.Success -> {
                // The success body is a ValdadexBaseResponse wrapper, and the list sits in its data
                // field.
                val response = result.data as ValdadexBaseResponse<List<ReportReason>>? ?: return Resource.Error(
                    "$errorMessageBase, data is null."
                )
                // A wrapper without data becomes Error, so Success always carries a non-null list,
                // which may be empty.
                response.data ?: return Resource.Error("$errorMessageBase, response is null.")
                Resource.Success(response.data)
            }
            is Resource.Error -> Resource.Error(
                result.message ?: "$errorMessageBase, message is null."
            )
            else -> Resource.Error("$errorMessageBase, /items/{$itemListingId}/report")
        }
    }
}
