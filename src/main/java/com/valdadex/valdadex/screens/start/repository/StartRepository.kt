/*
 * Fetches the start page from the remote service into a local store and serves it, plus item
 * listing lists, as flows. fetchStartPage turns the HTTP call into a Resource, and only a success
 * with a non-null payload is written to localDataSource; errors are dropped. getStartPage reads
 * from that same store, and the listing getters pass straight through to the Realm store.
 */
package com.valdadex.valdadex.screens.start.repository

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.data.repositories.BaseDataSource
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.start.entities.StartPage
import com.valdadex.valdadex.screens.start.local.StartDataStore
import com.valdadex.valdadex.screens.start.local.StartRealmDataStore
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class StartRepository @Inject constructor(
    private val localDataSource: StartDataStore,
    private val realmDataStore: StartRealmDataStore,
    private val remoteDataSource: ValdadexService,
    resourceProvider: ResourceProvider
) : BaseDataSource(resourceProvider), StartDataSource {

    override suspend fun fetchStartPage() {
        val response: Resource<ValdadexBaseResponse<StartPage>> = try {
            val result = remoteDataSource.getStartPage()
            // A successful status with a null body falls through to the error branch, the same as
            // a failed status.
            val body = if (result.isSuccessful) result.body() else null
            if (body != null) {
                Resource.Success(body)
            } else {
                val errorBody = result.errorBody()
                if (errorBody != null) {
                    // Try to read the server's error message, fall back to the HTTP message
                    try {
                        val error = gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
                        // A missing message becomes an empty string; the code is passed on as
                        // parsed.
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
            // Network failures get a generic localized message; other exceptions are logged under
            // their message, or under toString if the message is null.
            if (BaseDataSource.isNetworkError(e)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = e.message ?: e.toString()
                Log.e("Resource", message, e)
                Resource.Error(message)
            }
        }
        // On any error the fetch ends here and the store is not written.
        if (response !is Resource.Success) return

        // Unwraps the Resource payload, then the response's data field; if either is null, the
        // write is skipped.
        val data = response.data?.data ?: return

        localDataSource.put(data)
    }

    /**
     * Flow is covariant, so this narrower Success type still satisfies the interface's
     * Flow<Resource<StartPage>>.
     */
    override suspend fun getStartPage(): Flow<Resource.Success<StartPage>> {
        return flow {
            // This flow emits only Success values; fetch errors never reach it, because they are
            // not stored.
            val result = localDataSource.get().map { Resource.Success(it) }

            emitAll(result)
        }
    }

    override suspend fun getWishlist(): Flow<List<ItemListing>> {
        return realmDataStore.getWishlist()
    }

    override suspend fun getLastChanceRecommendations(): Flow<List<ItemListing>> {
        return realmDataStore.getLastChanceRecommendations()
    }

    override suspend fun getSelectedRecommendations(): Flow<List<ItemListing>> {
        // Selected recommendations come from the store's endless recommendations.
        return realmDataStore.getEndlessRecommendations()
    }

    override suspend fun getLastChance(): Flow<List<ItemListing>> {
        return realmDataStore.getLastChance()
    }

    override suspend fun getRecentlyViewed(userId: Int): Flow<List<ItemListing>> {
        return realmDataStore.getRecentlyViewed(userId)
    }
}
