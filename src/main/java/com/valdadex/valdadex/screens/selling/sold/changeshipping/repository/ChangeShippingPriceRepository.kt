/*
 * Loads shipping options from the remote service into the Room table and streams them back, and
 * submits shipping price changes. fetchShippingOptions only writes to the DAO, so callers watch
 * getShippingOptions, whose Flow re-emits after each insert. Both network calls turn the HTTP
 * response into a Resource the same way: a successful non-null body is Success, and otherwise the
 * parsed server error, the HTTP message or the exception becomes Error.
 */
package com.valdadex.valdadex.screens.selling.sold.changeshipping.repository

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.data.repositories.BaseDataSource
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.screens.selling.sold.changeshipping.entities.PurchaseShippingOptionResponse
import com.valdadex.valdadex.screens.selling.sold.changeshipping.entities.PurchaseShippingOptionV2
import com.valdadex.valdadex.screens.selling.sold.changeshipping.local.ChangeShippingPriceDao
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Uses the DAO as the local store and the Retrofit-style service for network calls.
 */
class ChangeShippingPriceRepository @Inject constructor(
    private val localDataSource: ChangeShippingPriceDao,
    private val remoteDataSource: ValdadexService,
    resourceProvider: ResourceProvider
) : BaseDataSource(resourceProvider), ChangeShippingPriceDataSource {

    override suspend fun fetchShippingOptions(purchaseId: String) {
        // Only a Success is acted on below, so any Error leaves the stored options as they were.
        val response: Resource<ValdadexBaseResponse<List<PurchaseShippingOptionResponse>>> = try {
            val result = remoteDataSource.getPurchaseShippingOptions(purchaseId)
            // A successful response with a null body falls through to the error branch.
            val body = if (result.isSuccessful) result.body() else null
            if (body != null) {
                Resource.Success(body)
            } else {
                val errorBody = result.errorBody()
                if (errorBody != null) {
                    // Use the server's error message when the error body can be parsed
                    try {
                        // The error body is read as a string and parsed as JSON. Malformed JSON
                        // throws, is recorded, and falls back to the HTTP status message.
                        val error = gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
                        // A missing server message becomes an empty string, but the server code is
                        // kept.
                        Resource.Error(error.message ?: "", error.code)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Resource.Error(result.message())
                    }
                } else {
                    Resource.Error(result.message())
                }
            }
        } catch (e: Exception) {
            // Network failures get a localized generic message instead of the raw exception text.
            if (BaseDataSource.isNetworkError(e)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = e.message ?: e.toString()
                Log.e("Resource", message, e)
                Resource.Error(message)
            }
        }
        if (response is Resource.Success) {
            // A Success whose wrapper holds no data list returns without touching the table.
            val data = response.data?.data ?: return

            // The list position becomes the stored index, so three options from the server are
            // saved with indexes 0, 1 and 2.
            val shippingOptions = data.mapIndexed { index: Int, purchaseShippingOptionResponse: PurchaseShippingOptionResponse ->
                PurchaseShippingOptionV2(
                    purchaseId,
                    purchaseShippingOptionResponse.provider,
                    purchaseShippingOptionResponse.name,
                    index
                )
            }

            // Nothing is deleted first, so rows from an earlier fetch that the server no longer
            // returns stay in the table.
            localDataSource.insertAll(shippingOptions)
        }
    }

    /**
     * Each DAO emission is wrapped in Success. Loading and fetch errors never reach this stream.
     */
    override suspend fun getShippingOptions(purchaseId: String): Flow<Resource<List<PurchaseShippingOptionV2>>> = flow {
        emitAll(localDataSource.getShippingOptions(purchaseId).map {
            Resource.Success(it)
        })
    }

    /**
     * Unlike the fetch, the result goes straight back to the caller and nothing is written to the
     * local table.
     */
    override suspend fun changeShippingPrice(
        purchaseOrderId: String,
        provider: String,
        price: Int
    ): Resource<ValdadexBaseResponse<String>> = try {
        val result = remoteDataSource.putShipping(purchaseOrderId, provider, price)
        // As in the fetch, an empty successful body is reported as an Error with the HTTP message.
        val body = if (result.isSuccessful) result.body() else null
        if (body != null) {
            Resource.Success(body)
        } else {
            val errorBody = result.errorBody()
            if (errorBody != null) {
                // Use the server's error message when the error body can be parsed
                try {
                    val error = gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
                    Resource.Error(error.message ?: "", error.code)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Resource.Error(result.message())
                }
            } else {
                Resource.Error(result.message())
            }
        }
    } catch (e: Exception) {
        // The same exception mapping as the fetch: a generic message for network errors, otherwise
        // the exception's own text.
        if (BaseDataSource.isNetworkError(e)) {
            Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
        } else {
            val message = e.message ?: e.toString()
            Log.e("Resource", message, e)
            Resource.Error(message)
        }
    }

}
