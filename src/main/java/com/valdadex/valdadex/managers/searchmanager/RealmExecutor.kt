/*
 * Writes a search API response into Realm, either synchronously or in an asynchronous Realm
 * transaction. Both paths require the search to be valid, store its total and base fields from the
 * response data, turn each item into an ItemListing linked to the search and append each listing
 * ID to the caller's bgListings list. The synchronous path returns the outcome; the async path
 * reports it through RealmResultCallback.
 */
package com.valdadex.valdadex.managers.searchmanager

import com.evdelix.apimanager.GsonObject
import com.evdelix.apimanager.APIParams
import com.evdelix.toolkit.logging.RLog
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.util.RealmUtils

object RealmExecutor {

    @JvmStatic
    fun executeRealmQuery(paramSearch: ParamSearch): Boolean {
        try {
            // require below throws IllegalArgumentException, which the catch turns into a logged
            // false result.
            safeExecuteTransaction { realm ->
                val data = ServiceManager.getData(paramSearch.json)
                // Only this synchronous path copies the saved-search email flag; the async path
                // leaves it unchanged.
                paramSearch.currentSearch.savedSearchEmailEnabled = data.optBoolean("isSavedSearchEmailNotificationsEnabled", false)

                val jItems = data.optJSONArray("items")

                // one should not search where search cannot be persisted
                require(RealmUtils.isValid(paramSearch.currentSearch))

                // save search info for totalResults
                paramSearch.currentSearch.totalResults = data.optInt("total")
                //save the category id to search listing
                val searchedCategoryId = getSearchedCategoryId(paramSearch)

                paramSearch.currentSearch.parseBaseSearch(realm, searchedCategoryId, data)
                for (s in 0..jItems.size()) {
                    val listing =
                        ItemListing.fromJson(
                            realm,
                            jItems.optJSONObject(s),
                            false,
                            ""
                        )
                    // Items that fromJson does not turn into a listing are skipped; a returned
                    // listing is always added to bgListings but linked only while the search is
                    // valid.
                    listing?.let {
                        if (paramSearch.currentSearch.isValid()) listing.linkToSearch(
                            paramSearch.currentSearch
                        )
                        paramSearch.bgListings.add(listing.id)
                    }
                }
            }
        } catch (e: IllegalArgumentException) {
            RLog.e("Search failed! " + e.message)
            return false
        }
        return true
    }

    @JvmStatic
    fun executeRealmQueryAsync(
        httpCode: Int,
        message: String,
        json: GsonObject,
        bgListings: ArrayList<Int>,
        currentSearch: ValdadexSearch,
        params: APIParams,
        callback: RealmResultCallback
    ) {
        val realm = RealmManager.uiRealm()
        try {
            // Only the ID crosses threads because Realm objects are confined to the thread that
            // loaded them; the search is looked up again on the background Realm.
            val searchObjectId = currentSearch.id
            // Exceptions thrown inside this block, including require and a deleted search, go to
            // the error callback; the catch below only sees failures raised while scheduling.
            realm.executeTransactionAsync({ realm ->
                val threadRealmSearch = ValdadexSearch.fromSearchId(searchObjectId, realm)
                    ?: throw IllegalArgumentException("Search no longer exists")
                val paramSearch = ParamSearch(
                    httpCode,
                    message,
                    json,
                    bgListings,
                    threadRealmSearch,
                    params
                )
                val data = ServiceManager.getData(paramSearch.json)
                val jItems = data.optJSONArray("items")

                // one should not search where search cannot be persisted
                require(RealmUtils.isValid(paramSearch.currentSearch))

                // save search info for totalResults
                paramSearch.currentSearch.totalResults = data.optInt("total")
                //save the category id to search listing
                val searchedCategoryId = getSearchedCategoryId(paramSearch)

                paramSearch.currentSearch.parseBaseSearch(realm, searchedCategoryId, data)
                for (s in 0..jItems.size()) {
                    val listing =
                        ItemListing.fromJson(
                            realm,
                            jItems.optJSONObject(s),
                            false,
                            ""
                        )
                    listing?.let {
                        if (paramSearch.currentSearch.isValid()) listing.linkToSearch(
                            paramSearch.currentSearch
                        )
                        // bgListings is filled on the background thread and is complete only when
                        // the success callback runs.
                        paramSearch.bgListings.add(listing.id)
                    }
                }
            }, {
                callback.onResult(true)
            },
            {
                RLog.e("Search failed! ", it)
                callback.onResult(false)
            }
            )
        } catch (e: IllegalArgumentException) {
            callback.onResult(false)
            RLog.e("Search failed! " + e.message)
        }
    }

    private fun getSearchedCategoryId(paramSearch: ParamSearch): Int {
        val searchParams = paramSearch.currentSearch.searchParams
        searchParams?.let {
            // A missing searchParams or productCategoryId both give 0.
            return it.productCategoryId ?: 0
        }
        return 0
    }
}
