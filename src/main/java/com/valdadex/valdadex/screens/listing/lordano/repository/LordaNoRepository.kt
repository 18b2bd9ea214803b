/*
 * Implements the data source by reading listings from the local DAO and posting purchases to the
 * remote service. A purchase call first folds every outcome, thrown exceptions included, into a
 * Resource. When the error body can be parsed, that Resource takes the server's message and code.
 * The Resource is then mapped to the string contract the view model reads: empty for an ended
 * item, null for any other error, otherwise the payment link once the listing has been refreshed.
 */
package com.valdadex.valdadex.screens.listing.lordano.repository

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.dao.ItemListingDao
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.data.repositories.BaseDataSource
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.managers.ItemListingManager
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.listing.lordano.entities.BuyRequestData
import com.valdadex.valdadex.screens.listing.lordano.entities.BuyResponseData
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject

class LordaNoRepository @Inject constructor(
    private val itemLocalDataSource: ItemListingDao,
    private val remoteDataSource: ValdadexService,
    private val itemRemoteDataSource: ItemListingManager,
    resourceProvider: ResourceProvider
) : BaseDataSource(resourceProvider),
    LordaNoDataSource {

    override fun getItemListing(itemListingId: Int): ItemListing {
        return itemLocalDataSource.findByIdAsync(itemListingId)
    }

    override suspend fun buyItemListing(itemListingId: Int, data: BuyRequestData): String? {
        val response: Resource<ValdadexBaseResponse<BuyResponseData>> = try {
            val result = remoteDataSource.postBuyListing(itemListingId, data)
            // An unsuccessful response, or a successful one with no body, falls through to the
            // error branch.
            val body = if (result.isSuccessful) result.body() else null
            if (body != null) {
                Resource.Success(body)
            } else {
                val errorBody = result.errorBody()
                if (errorBody != null) {
                    // Prefer the server's error message and code when the error body can be parsed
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
            // Network failures get a generic localized message, while other exceptions are logged
            // with their own message.
            if (BaseDataSource.isNetworkError(e)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = e.message ?: e.toString()
                Log.e("Resource", message, e)
                Resource.Error(message)
            }
        }

        when {
            // An error with code ItemHasEnded returns an empty string, and the view model then
            // emits a null result instead of an error event.
            response is Resource.Error && response.code == "ItemHasEnded" -> {
                return ""
            }
            response is Resource.Error -> {
                return null
            }
            else -> {
                // Refreshes the listing before handing back the link; a success without a link
                // still returns null, which the caller treats as a failure.
                itemRemoteDataSource.fetchItemListing(itemListingId, null)
                return response.get()?.data?.paymentValdadexLink
            }
        }
    }

}
