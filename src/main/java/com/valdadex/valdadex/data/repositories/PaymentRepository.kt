/*
 * Fetches the user's payment configuration from the remote service and reduces every outcome to
 * either the configuration or null. A Resource is built first, sorting the result into success,
 * server error or thrown exception, and only then unwrapped.
 */
package com.valdadex.valdadex.data.repositories

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.me.PaymentConfiguration
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject

class PaymentRepository @Inject constructor(
    private val remote: ValdadexService,
    resourceProvider: ResourceProvider
) : BaseDataSource(resourceProvider), PaymentDataSource {
    override suspend fun fetch(): PaymentConfiguration? {
        val resource: Resource<ValdadexBaseResponse<PaymentConfiguration>> = try {
            val response = remote.getUserPaymentConfiguration()
            val body = response.body()
            // Both checks matter: a 2xx reply with no body, such as a 204, goes to the error
            // branch.
            if (response.isSuccessful && body != null) {
                Resource.Success(body)
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    // Try to read the server's error message from the error body
                    try {
                        // If parsing the error body fails, the exception is reported to
                        // Crashlytics and the HTTP reason phrase is used instead.
                        val error = gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
                        Resource.Error(error.message ?: "", error.code)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Resource.Error(response.message())
                    }
                } else {
                    Resource.Error(response.message())
                }
            }
        } catch (e: Exception) {
            // Network failures get a localized generic message; anything else is logged under the
            // Resource tag with its message, or its toString when the message is null.
            if (BaseDataSource.isNetworkError(e)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = e.message ?: e.toString()
                Log.e("Resource", message, e)
                Resource.Error(message)
            }
        }
        // Every Error ends as null here, so callers receive none of the messages built above.
        return if (resource is Resource.Success) resource.get()?.data else null
    }
}
