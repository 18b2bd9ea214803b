/*
 * Fetches one page of draft listings from the remote service, stores them in Realm and reports the
 * page size through a flow. fetchDrafts turns the HTTP response or a thrown exception into a
 * Resource. On success it writes the page inside one Realm transaction, clearing stored drafts
 * first when skip is 0. Reading and removing stored drafts go through the DAO instead.
 */
package com.valdadex.valdadex.syi.drafts

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonArray
import com.evdelix.apimanager.GsonArray
import com.valdadex.valdadex.dao.DraftListingDao
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.data.repositories.BaseDataSource
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.util.CoroutineUtils
import com.valdadex.valdadex.util.Resource
import io.realm.Realm
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive

class DraftRepository
@Inject constructor(
    private val localDataSource: DraftListingDao,
    private val remote: ValdadexService,
    private val realm: Realm,
    resourceProvider: ResourceProvider
) : BaseDataSource(resourceProvider), DraftDataSource {

    // Emits a single Resource, then keeps the flow open until the collector cancels. For example,
    // with skip = 0, take = 20 and a 20-item reply, stored drafts are deleted, 20 are written and
    // Success(20) is emitted.
    override suspend fun fetchDrafts(skip: Int, take: Int, useAttributes: Boolean): Flow<Resource<Int>> =
        callbackFlow {

            val resourceCall: Resource<ValdadexBaseResponse<JsonArray>> = try {
                val response = remote.getDrafts(skip, take, useAttributes)
                // A successful status with a null body is treated as an error, not as an empty
                // page.
                if (response.isSuccessful && response.body() != null) {
                    Resource.Success(response.body()!!)
                } else {
                    if (response.errorBody() != null) {
                        try {
                            val responseBody =
                                response.errorBody()!!.string()
                            // The error body is read as a ValdadexBaseResponse so the server's own
                            // message and code reach the caller.
                            val res = gson.fromJson(
                                responseBody,
                                ValdadexBaseResponse::class.java
                            )
                            Resource.Error(res.message ?: "", res.code)
                        } catch (exception: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(exception)
                            // Error bodies that cannot be parsed are recorded to Crashlytics, and
                            // the HTTP status message is used instead.
                            Resource.Error(response.message())
                        }
                    } else {
                        Resource.Error(response.message())
                    }
                }
            } catch (e: Exception) {
                // Network failures get a generic localized message instead of the exception text.
                if (BaseDataSource.isNetworkError(e)) {
                    Resource.Error(resourceProvider.getString(com.valdadex.valdadex.R.string.misc_generic_error))
                } else {
                    val message = if (e.message != null) e.message else e.toString()
                    Log.e("Resource", "$message", e)
                    Resource.Error("$message")
                }
            }

            when (resourceCall) {
                is Resource.Success -> {
                    // executeTransaction commits the delete and all inserts together, and if any
                    // insert throws, the whole transaction, delete included, is rolled back.
                    realm.executeTransaction {
                        // The first page replaces all stored drafts
                        if (skip == 0) realm.delete(ListingDraft::class.java)
                        val json = GsonArray.parse((resourceCall.data?.data as JsonArray?).toString())
                        for (index in 0 until json.size()) {
                            ListingDraft.fromJson(realm, json.optJSONObject(index))
                        }
                        // The count is the number of elements in this page, and nothing is sent
                        // once the collector has cancelled.
                        if (isActive) trySend(Resource.Success(json.size()))
                    }
                }
                is Resource.Error -> if (isActive) trySend(
                    Resource.Error(
                        resourceCall.message,
                        resourceCall.code
                    )
                )
                else -> if (isActive) trySend(
                    Resource.Error(
                        getGeneralErrorMessage()
                    )
                )
            }

            // callbackFlow requires awaitClose; without it the block would return and the flow
            // would fail instead of staying open.
            awaitClose { channel.close() }

        }

    override fun getActive() = CoroutineUtils.realmObjectFlow { localDataSource.findActiveDraftResults() }

    override fun getAllDrafts() = CoroutineUtils.realmFlow { localDataSource.findAllDrafts() }

    override fun removeAllDrafts() {
        localDataSource.removeAllDrafts()
    }
}
