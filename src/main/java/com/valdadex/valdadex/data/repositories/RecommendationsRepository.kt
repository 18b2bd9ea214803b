/*
 * Loads two sets of recommended item listings, "last chance" and "endless", either from the
 * network through SearchManager or from the local Realm store, and gives each back as a Flow of
 * Resource<PagedList<ItemListing>>. The fetch methods wrap the callback API in callbackFlow. On
 * success they read the paging cursor and items, flag each parsed listing in Realm inside
 * safeExecuteTransaction, and then emit one Success. The cached getters query Realm by the same
 * flags, so they return what the last fetches stored. Each flow stays open after its single
 * emission until the collector cancels it.
 */
package com.valdadex.valdadex.data.repositories

import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PagedList
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.network.ValdadexCallback
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive

class RecommendationsRepository @Inject constructor(private val searchManager: SearchManager) :
    RecommendationsDataSource {

    /**
     * These keys are used both to read the response JSON and to name Realm fields in queries, so
     * they must match the server payload and the ItemListing schema.
     */
    companion object {
        const val PAGING = "paging"
        const val NEXT = "next"
        const val ITEMS = "items"
        /**
         * A "next" cursor equal to this value means the response just received was page one.
         */
        const val REQUEST_SECOND_PAGE = "2"
        const val IS_RECOMMENDED_ENDLESS = "isRecommended"
        const val IS_RECOMMENDED_LAST_CHANCE = "isRecommendedLastChance"
    }

    override fun fetchLastChanceRecommendations(params: Map<String, String>): Flow<Resource<PagedList<ItemListing>>> =
        callbackFlow {
            val realm = RealmManager.uiRealm()
            // Empty values are dropped before the request. For example, {"q" to "", "cat" to "5"}
            // becomes {"cat" to "5"}.
            val filteredParams = params.filterValues { it.isNotEmpty() }

            searchManager.fetchLastChanceRecommendations(filteredParams,
                object : ValdadexCallback() {
                    override fun onResult(
                        isSuccess: Boolean,
                        httpCode: Int,
                        code: String?,
                        message: String?,
                        json: GsonObject?
                    ) {
                        // A failed call or missing data sends nothing. The flow is closed without
                        // emitting, and the collector has to handle having no result.
                        if (isSuccess) {
                            val data = ServiceManager.getData(json)
                            if (data != null) {
                                val items = ArrayList<ItemListing>()
                                // If the "next" field is absent, the cursor is empty. It then
                                // never matches REQUEST_SECOND_PAGE, so no flags are reset.
                                val nextCursor = data.optJSONObject(PAGING).optString(NEXT, "")
                                safeExecuteTransaction {
                                    // For example, next "2" means page one arrived, so older
                                    // last-chance flags are cleared. Next "3" means page two
                                    // arrived, and its flags are added to page one's.
                                    val firstPageRequested = nextCursor == REQUEST_SECOND_PAGE

                                    if (firstPageRequested) {
                                        // Clearing runs before the new items are flagged and in
                                        // the same transaction. If the order were reversed,
                                        // listings that come back on page one would lose their
                                        // flag.
                                        realm.where(ItemListing::class.java)
                                            .equalTo(IS_RECOMMENDED_LAST_CHANCE, true).findAll()
                                            .forEach { itemListing ->
                                                itemListing.setRecommendedLastChance(false, false)
                                            }
                                    }
                                    val jsonArray = data.optJSONArray(ITEMS)
                                    val length = jsonArray.size()
                                    if (length > 0) {
                                        for (i in 0 until length) {
                                            // When fromJson returns null, that entry is skipped.
                                            // So items can hold fewer entries than the JSON array.
                                            ItemListing.fromJson(jsonArray.optJSONObject(i), false, null)
                                                ?.apply { setRecommendedLastChance(true, false) }?.let {
                                                    items.add(it)
                                                }
                                        }
                                    }

                                }
                                // The payload is built after the transaction commits and carries
                                // the cursor the caller passes for the next page.
                                val payload = PagedList(paging = PagedList.Paging(next = nextCursor), items = items)

                                // A collector that has already cancelled gets nothing, and the
                                // result of trySend is not checked.
                                if (isActive) {
                                    trySend(Resource.Success(payload))
                                }
                            } else {
                                // Missing data closes the channel without an emission, the same as
                                // a failed call.
                                channel.close()
                            }
                        } else {
                            channel.close()
                        }
                    }
                })

            // awaitClose keeps the flow open until the collector cancels or the callback closes it. Without it, callbackFlow
            // fails when this block returns before the callback fires.
            awaitClose { channel.close() }
        }

    override fun getCachedLastChanceRecommendations(): Flow<Resource<PagedList<ItemListing>>> =
        callbackFlow {
            // The query runs at once on the Realm instance from uiRealm, when the flow starts
            // collecting.
            val realm = RealmManager.uiRealm()
            val items: List<ItemListing> = realm.where(ItemListing::class.java)
                .equalTo(IS_RECOMMENDED_LAST_CHANCE, true).findAll()

            // No paging is passed, so the cached payload carries no cursor taken from the server.
            val payload = PagedList(items = items)
            if (isActive) {
                trySend(Resource.Success(payload))
            }
            // This flow emits once and then waits for cancellation. No listener is attached, so
            // later changes to the flags are not sent.
            awaitClose { channel.close() }
        }

    /**
     * This follows the same steps as the last-chance fetch, but it uses the isRecommended field
     * and setRecommended.
     */
    override fun fetchEndlessRecommendations(params: Map<String, String>): Flow<Resource<PagedList<ItemListing>>> =
        callbackFlow {
            val realm = RealmManager.uiRealm()
            val filteredParams = params.filterValues { it.isNotEmpty() }
            searchManager.fetchEndlessRecommendations(filteredParams,
                object : ValdadexCallback() {
                    override fun onResult(
                        isSuccess: Boolean,
                        httpCode: Int,
                        code: String?,
                        message: String?,
                        json: GsonObject?
                    ) {
                        if (isSuccess) {
                            val data = ServiceManager.getData(json)
                            if (data != null) {
                                val items = ArrayList<ItemListing>()
                                val nextCursor = data.optJSONObject(PAGING).optString(NEXT, "")
                                safeExecuteTransaction {
                                    val firstPageRequested = nextCursor == REQUEST_SECOND_PAGE

                                    // Receiving page one resets every endless flag, so the stored
                                    // set starts over with each new sequence of pages.
                                    if (firstPageRequested) {
                                        realm.where(ItemListing::class.java)
                                            .equalTo(IS_RECOMMENDED_ENDLESS, true).findAll()
                                            .forEach { itemListing ->
                                                itemListing.setRecommended(false, false)
                                            }
                                    }

                                    val jsonArray = data.optJSONArray(ITEMS)
                                    val length = jsonArray.size()
                                    if (length > 0) {
                                        for (i in 0 until length) {
                                            // As with last chance, listings that fail to parse are
                                            // left out of both Realm flagging and the payload.
                                            ItemListing.fromJson(jsonArray.optJSONObject(i), false, null)
                                                ?.apply { setRecommended(true, false) }?.let { items.add(it) }
                                        }
                                    }
                                }
                                val payload = PagedList(paging = PagedList.Paging(next = nextCursor), items = items)

                                if (isActive) {
                                    // Only one Success is sent per flow; later pages need a new
                                    // call with updated params.
                                    trySend(
                                        Resource.Success(
                                            payload
                                        )
                                    )
                                }
                            } else {
                                // With no data the channel closes without emitting, and the
                                // collector sees a flow that ended empty.
                                channel.close()
                            }
                        } else {
                            channel.close()
                        }
                    }
                })

            awaitClose { channel.close() }
        }

    override fun getCachedEndlessRecommendations(): Flow<Resource<PagedList<ItemListing>>> =
        callbackFlow {
            // This reads the listings that the endless fetches flagged.
            val realm = RealmManager.uiRealm()
            val items: List<ItemListing> =
                realm.where(ItemListing::class.java).equalTo(IS_RECOMMENDED_ENDLESS, true)
                    .findAll()

            val payload = PagedList(items = items)

            if (isActive) {
                trySend(Resource.Success(payload))
            }
            // The flow stays open until the collector cancels it.
            awaitClose { channel.close() }
        }
}
