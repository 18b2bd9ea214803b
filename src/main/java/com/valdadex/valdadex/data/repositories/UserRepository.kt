/*
 * Serves user data by reading a local store as flows and refreshing that store from the remote
 * service. fetchUserProfile turns the HTTP call into a Resource, and only a successful body is
 * written into the UI realm through User.fromJson. getMe and getUserProfile read from that local
 * store, so they depend on a fetch having stored the user. Seller listings come from the search
 * manager's callback, bridged into a flow that emits Loading first and then Success or Error.
 */
package com.valdadex.valdadex.data.repositories

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evdelix.toolkit.logging.RLog
import com.valdadex.valdadex.R
import com.valdadex.valdadex.dao.UserDao
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PagedList
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.util.CoroutineUtils
import com.valdadex.valdadex.util.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.isActive
import javax.inject.Inject

class UserRepository @Inject constructor(
    private val remote: ValdadexService,
    private val local: UserDao,
    private val searchManager: SearchManager,
    resourceProvider: ResourceProvider
) : BaseDataSource(resourceProvider), UserDataSource {

    /**
     * Emits the locally stored current user.
     */
    override suspend fun getMe(): Flow<User> = CoroutineUtils.realmObjectFlow { local.findMe() }

    /**
     * Emits the local rows matching userId; the list can be empty until fetchUserProfile has
     * stored that user.
     */
    override suspend fun getUserProfile(userId: Int): Flow<List<User>> =
        CoroutineUtils.realmFlow { local.findResultsById(userId) }

    override suspend fun fetchUserProfile(userId: Int) {
        // Every outcome of the remote call, including thrown exceptions, is folded into a
        // Resource, so this method never passes an error up to its caller.
        val resource = try {
            val response = remote.getUserProfile(userId)
            // A successful response with a null body is handled by the same error path as a failed
            // response.
            val body = if (response.isSuccessful) response.body() else null
            if (body != null) {
                Resource.Success(body)
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    try {
                        // The error body is read as a ValdadexBaseResponse. If parsing fails, the
                        // exception goes to Crashlytics and the HTTP status message is used
                        // instead.
                        val errorResponse = gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
                        // A missing message becomes an empty string, while the server's code is
                        // kept.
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
            // Network failures get a generic localized message, while other exceptions are logged
            // and report their own message, or toString when that message is null.
            if (BaseDataSource.isNetworkError(e)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = e.message ?: e.toString()
                Log.e("Resource", message, e)
                Resource.Error(message)
            }
        }
        // Errors end here: the caller receives nothing back, and the only visible effect of
        // success is the change to the local store.
        if (resource is Resource.Success) {
            RLog.d("fetchUserProfile Thread.currentThread().getName(); ${Thread.currentThread().name}")
            val userGsonObject = getLegacyGsonObject(resource)
            User.fromJson(RealmManager.uiRealm(), userGsonObject, true)
        }
    }

    override fun fetchUserListings(userId: Int, amount: Int): Flow<Resource<PagedList<ItemListing>>> =
        callbackFlow {
            // Loading is sent before the search starts, so collectors see it first.
            if (isActive) trySend(Resource.Loading)
            searchManager.fetchSellerItemListings(userId, amount) { success, totalResults, itemListingList ->
                if (success) {
                    val data = PagedList<ItemListing>(total = totalResults, items = itemListingList)
                    if (isActive) trySend(Resource.Success(data))
                } else {
                    if (isActive) trySend(Resource.Error())
                }
            }
            // Keeps the flow open after the callback has sent its result, so collection only ends
            // when the collector cancels.
            awaitClose { channel.close() }
        }

}
