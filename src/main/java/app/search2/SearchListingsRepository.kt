/*
 * Parses a search response and stores the search's totals and its listings in Realm, all within
 * one write block per call. fetchListings takes a ParamSearch and stores both "items" and
 * "relatedItems". fetchListingsBySearch looks the search up by id and stores "items" only. Both
 * return the parsed listings in an ExecuteRealmQueryResult. An IllegalArgumentException thrown
 * inside either call becomes a failure result with empty lists.
 */
package app.search2

import api.GsonObjectWrapper

import app.push.PromptController
import app.realm.util.PrimaryKey
import app.realm.util.PrimaryKeyDescriptor
import app.realm.util.safeWriteCollections
import app.realm.util.safeWriteMany

import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromJson
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.valdadexSearchFromSearchId

import io.realm.kotlin.Realm

import push.AccountManager

/**
 * Uses primary keys where needed to store listings in database.
 */
object SearchListingsRepository {

    private fun categoryIdOfParams(paramSearch: ParamSearch): Int {
        return categoryIdFromSearch(paramSearch.currentSearch)
    }

    /**
     * Falls back to 0 when searchParams or its productCategoryId is null.
     */
    private fun categoryIdFromSearch(search: ValdadexSearch): Int {
        return search.searchParams?.productCategoryId ?: 0
    }

    /**
     * Other exception types are not caught here and reach the caller.
     */
    suspend fun fetchListings(realm: Realm, paramSearch: ParamSearch, account: AccountManager): ExecuteRealmQueryResult {
        try {
            val json = PromptController.getDataObject(paramSearch.json)

            val items = json.getArray("items")
            val relatedItems = json.getArray("relatedItems")
            // Any non-String or absent "paging" value becomes null, and null is passed on to every
            // parsed listing.
            val paging = paramSearch.params.get("paging") as? String

            val idProperty = ItemListing::id
            // Listings are keyed by their "id" property, so a listing with id 42 maps to
            // PrimaryKey.IntKey(42).
            val queryFilter = PrimaryKeyDescriptor(
                targetClass = ItemListing::class,
                primaryKeyName = idProperty.name,
                primaryKeyGetter = {
                    PrimaryKey.IntKey(idProperty.get(it))
                }
            )
            val lists = realm.safeWriteCollections(queryFilter) {
                // If this resolves to null, the search fields are not updated and the listings are
                // still stored, just not linked to the search.
                val dbSearch: ValdadexSearch? = findLatest(paramSearch.currentSearch)

                if (dbSearch != null) {
                    dbSearch.savedSearchEmailEnabled = json.getBoolean("isSavedSearchEmailNotificationsEnabled", false)
                    dbSearch.totalResults = json.getInt("total")

                    val searchCategoryId = categoryIdOfParams(paramSearch)
                    // Uses the category of the ParamSearch's current search, not of the stored
                    // copy.
                    dbSearch.parseBaseSearch(this, searchCategoryId, json)
                }

                // Entries for which itemListingFromJson returns null are dropped, so this list can
                // be shorter than the JSON array.
                val parsedItemListings = items.objects()
                    .mapNotNull { itemJson ->
                        itemListingFromJson(account, itemJson, paging)
                    }

                parsedItemListings.forEach { itemListing ->
                    dbSearch?.let { itemListing.linkToSearch(this, it) }
                }

                val parsedRelatedListings = relatedItems.objects()
                    .mapNotNull { itemJson ->
                        itemListingFromJson(account, itemJson, paging)
                    }

                // Related listings are linked with linkToSearchAsRelatedListing; unlike
                // linkToSearch, this call is not given the write receiver.
                parsedRelatedListings.forEach { itemListing ->
                    dbSearch?.let { itemListing.linkToSearchAsRelatedListing(it) }
                }

                // The order matters, because the caller reads main listings at index 0 and related
                // listings at index 1.
                listOf(parsedItemListings, parsedRelatedListings)
            }

            return ExecuteRealmQueryResult(true, lists[0], lists[1])
        } catch(err: IllegalArgumentException) {
            return ExecuteRealmQueryResult(false, listOf(), listOf())
        }
    }

    /**
     * Unlike fetchListings, this leaves savedSearchEmailEnabled unchanged, ignores "relatedItems"
     * and passes no paging value.
     */
    suspend fun fetchListingsBySearch(realm: Realm, json: GsonObjectWrapper, search: ValdadexSearch, account: AccountManager): ExecuteRealmQueryResult {
        val searchIdId = search.id

        try{
            // Throwing here for an unknown search id leads to the catch below, so the caller gets
            // a failure result.
            val listings = realm.safeWriteMany {
                val dbSearch = valdadexSearchFromSearchId(searchIdId)
                    ?: throw IllegalArgumentException("No search found with id $searchIdId")

                val unwrappedJson: GsonObjectWrapper = PromptController.getDataObject(json)

                val items = unwrappedJson.getArray("items")

                dbSearch.totalResults = unwrappedJson.getInt("total")

                // Here the category comes from the stored search itself.
                dbSearch.parseBaseSearch(this, categoryIdFromSearch(dbSearch), unwrappedJson)

                val parsedItemListings = items.objects()
                    .mapNotNull { itemJson ->
                        itemListingFromJson(account, itemJson)
                    }

                parsedItemListings.forEach { itemListing -> itemListing.linkToSearch(this, dbSearch) }

                parsedItemListings
            }

            // Related listings are always empty on this path.
            return ExecuteRealmQueryResult(true, listings, listOf())
        } catch(err: IllegalArgumentException) {
            return ExecuteRealmQueryResult(false, listOf(), listOf())
        }
    }
}
