/*
 * Keeps a local Realm copy of the EvbeNo items in step with the remote service and serves reads
 * from it. fetch() turns the service reply into a Resource, and only on success stores the fetched
 * items and prunes stale ones in a background transaction. Lookups return flows built on Realm
 * queries, while isEvbeNoItem answers synchronously and also honours the configuration switch.
 */
package com.valdadex.valdadex.screens.evbeno

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.dao.safeExecuteBgTransaction
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.content.ShopVariant
import com.valdadex.valdadex.data.entities.valdadex.content.EvbeNoItem
import com.valdadex.valdadex.data.entities.valdadex.content.evbeNoItem
import com.valdadex.valdadex.models.StoredMe
import com.valdadex.valdadex.models.modelWrite
import com.valdadex.valdadex.models.wrapped
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.data.repositories.BaseDataSource
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.util.CoroutineUtils
import com.valdadex.valdadex.util.Resource

import io.realm.Realm

import javax.inject.Inject

class EvbeNoRepository @Inject constructor(
    resourceProvider: ResourceProvider,
    private val realm: Realm,
    private val remote: ValdadexService,
    private val evbeNoConfiguration: EvbeNoConfiguration
) : BaseDataSource(resourceProvider),
    EvbeNoDataSource {

    override suspend fun fetch() {
        // Checked before the network call, so a disabled feature neither calls the service nor
        // changes stored items.
        if (!evbeNoConfiguration.isEvbeNoEnabled()) return
        val resource = try {
            val response = remote.getEvbeNo()
            val responseBody = response.body()
            // A 2xx reply with a null body still counts as an error.
            if (response.isSuccessful && responseBody != null) {
                Resource.Success(responseBody)
            } else {
                // Tries to read the service's own message and code from the error body; a missing
                // body or unparsable JSON falls back to the HTTP status message.
                response.errorBody()?.run {
                    try {
                        val errorResponse =
                            gson.fromJson(string(), ValdadexBaseResponse::class.java)
                        Resource.Error(errorResponse.message ?: "", errorResponse.code)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Resource.Error(response.message())
                    }
                } ?: Resource.Error(response.message())
            }
        } catch (e: Exception) {
            // Network failures get a localised generic message instead of the raw exception text.
            if (isNetworkError(e)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = e.message ?: e.toString()
                Log.e("Resource", message, e)
                Resource.Error(message)
            }
        }

        if (resource is Resource.Success) {
            val rawJson = getLegacyGsonArray(resource)
            // Pruning example: stored ids 1, 2, 3 and fetched ids 2, 3, 4 delete only item 1.
            safeExecuteBgTransaction { realm ->
                val oldShopItems = realm.where(EvbeNoItem::class.java).findAll()
                // Objects that evbeNoItem maps to null are skipped, so a stored item with the same
                // id counts as absent and is deleted.
                val freshItems = modelWrite { rawJson.iterateObjects().mapNotNull { evbeNoItem(it.wrapped(), StoredMe) } }
                // Remove stored items that are no longer part of the fetched shop
                oldShopItems.filter { current ->
                    freshItems.none { fresh -> fresh.id == current.id }
                }.forEach { it.deleteFromRealm() }
            }
        }
    }

    override fun getEvbeNoItemById(id: String) = CoroutineUtils.realmObjectFlow {
        realm.where(EvbeNoItem::class.java)
            .equalTo("id", id)
            .findAll()
    }

    /**
     * Link query: matches any item with at least one variant whose id equals itemListingId.
     */
    override fun getEvbeNoItemByListing(itemListingId: Int) =
        CoroutineUtils.realmObjectFlow {
            realm.where(EvbeNoItem::class.java)
                .equalTo("variants.id", itemListingId)
                .findAll()
        }

    override fun isEvbeNoItem(itemListingId: Int): Boolean {
        // Returns false while the feature is off, even if variants are stored; otherwise true when
        // any stored ShopVariant has this id.
        return evbeNoConfiguration.isEvbeNoEnabled() &&
                realm.where(ShopVariant::class.java).equalTo("id", itemListingId).findFirst() != null
    }
}
