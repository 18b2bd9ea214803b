/*
 * Fetches item listings over HTTP and stores them in the local Realm database, returning result
 * wrappers to callers. The single-item fetches parse one response object inside one write
 * transaction and turn a 404 into a removed listing. The related-list fetches share
 * fetchListingsAt, which reuses listings already stored under the same id. searchListings pages
 * through closing-soon auctions, keeping a paging cursor and a hasMore flag across calls and
 * flagging results with markedAsClosingSoon; a reset call clears both the cursor and every
 * existing flag. The remaining methods read a view count and set or clear an auction's hidden
 * state.
 */
package push

import api.GsonObjectWrapper
import api.ValueMap
import app.data.HttpClient as LegacyRepository
import app.language.TranslationPolicy
import app.push.PromptController
import app.realm.util.safeWriteMany
import app.realm.util.safeWriteOne
import app.resources2.R
import app.result.ItemListingListResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromId
import com.valdadex.valdadex.models.item.itemListingFromJson
import com.valdadex.valdadex.models.item.readAllowedValuesFromRelistedAuction
import app.core.ResultState
import app.core.forEachItem
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm

/**
 * The paging cursor and hasMore live in this instance, so interleaved searchListings sequences on
 * one instance share them.
 */
class ItemListingFetcher(private val accountManager: AccountManager, private val legacyRepository: LegacyRepository, private val languageManager: TranslationPolicy, private val realm: Realm) {

    companion object {

        // Categories sent with the closing-soon auction search
        private val CATEGORY_IDS: IntArray = intArrayOf(
                10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27,
                29, 30, 31, 32, 33, 34,
                1612, 1623, 340736, 343319
        )

        /**
         * Returns the same IntArray instance, so a caller that writes into it changes the
         * categories every later search sends.
         */
        fun getCategoryIds(): IntArray {
            return CATEGORY_IDS
        }
    }


    /**
     * Loads related listings from items/<id><route>; a null listing or an id of 0 or below returns
     * an error state without any request. For example, id 42 with route "/similar" requests
     * "items/42/similar".
     */
    private suspend fun fetchListingsAt(itemListing: ItemListing?, route: String, translationNeeded: Boolean): ResultState<*> {
        itemListing ?: return ResultState.ErrorState(StringProvider.getString(R.string.error_fetch_item_info))
        val id = itemListing.id
        if (id <= 0) {
            return ResultState.ErrorState(StringProvider.getString(R.string.error_fetch_item_info))
        }

        val path = "items/$id$route"

        val params = ValueMap.of("automaticTranslationPreferred", translationNeeded)
        val response = legacyRepository.get(path, params)

        val successResponse: ResultState.SuccessState<*> = if (response is ResultState.SuccessState) {
            response
        } else {
            // Any non-success response is treated as ResultState.ErrorState and returned unchanged.
            return response as ResultState.ErrorState
        }

        val payload = successResponse.successData as GsonObjectWrapper
        val json = PromptController.getDataArray(payload)

        // All lookups and inserts run in one write transaction; the result keeps response order
        // and drops entries for which no listing could be built.
        val queriedIds = safeWriteMany(realm) {
            val list = ArrayList<ItemListing>()

            // Reuse listings already stored locally, create the rest from the response
            json.objectsOrEmpty().forEach { itemJson ->
                var itemListing = query(ItemListing::class, "id == $0", itemJson.getInt("id", 0)).first().find()
                // A listing already stored locally is returned as stored; this response's JSON is
                // not applied to it.
                if (itemListing == null) {
                    itemListing = itemListingFromJson(accountManager, itemJson)
                }
                itemListing?.let { list.add(it) }
            }
            list
        }
        return ResultState.SuccessState(queriedIds)
    }

    /**
     * Cursor for the next search page; null means the first page, and it is kept unchanged when a
     * response has no "next" value.
     */
    private var paging: String? = null
    /**
     * Recomputed from the server total against the number of flagged listings after each
     * successful search; a reset search sets it back to true.
     */
    private var hasMore = true

    /**
     * Runs inside the caller's write transaction. On reset it clears markedAsClosingSoon on every
     * flagged listing and returns 0; otherwise it returns how many listings are flagged now, which
     * becomes the starting count for hasMore.
     */
    private fun countClosingSoonItems(writeScope: MutableRealm, reset: Boolean): Int {
        val query = writeScope.query(ItemListing::class, "markedAsClosingSoon == $0", true)

        return if (reset) {
            query.forEachItem { it.markedAsClosingSoon = false }
            0
        } else {
            query.find().size
        }
    }

    /**
     * The automatic-translation flag is sent as "1" or "0". When the response id differs from the
     * requested one, the requested listing is set to ended and its restartedChildId points to the
     * returned id. For example, requesting 100 and receiving id 250 gives listing 250 plus listing
     * 100 ended with restartedChildId 250.
     */
    suspend fun fetchItemListing(itemId: Int): ItemListingFetchResult {

        val params = ValueMap()
                .with("supportsNotSpecifiedShipping", 1)
                .with("automaticTranslationPreferred", if (languageManager.isAutomaticTranslationNeeded()) "1" else "0")

        val path = "items/$itemId"
        val response = legacyRepository.get(path, params)
        val itemListing = safeWriteOne(realm) {
            var itemListing: ItemListing? = null

            if (response is ResultState.SuccessState) {
                val payload = response.successData as GsonObjectWrapper
                val json = PromptController.getDataObject(payload)
                val returnedListingId = json.getInt("id", 0)
                val listingWasRestarted = itemId != returnedListingId
                itemListing = itemListingFromJson(accountManager, json)

                if (listingWasRestarted) {
                    val endedListing = itemListingFromId(itemId)
                    endedListing.restartedChildId = returnedListingId
                    endedListing.stateString = ItemListing.ApiState.ended.toString()
                    readAllowedValuesFromRelistedAuction(endedListing, json, accountManager)
                }
            } else if (response.httpCode == 404) {
                itemListing = itemListingFromId(itemId)
                itemListing.markAsRemoved(this)
            }
            return@safeWriteOne itemListing
        }

        // Null here also covers non-404 errors, so this log line fires for those as well as for
        // unparsable JSON.
        if (itemListing == null) {
            FirebaseCrashlytics.getInstance().log("ItemListingManager.fetchItemListing() could not create itemListing from json: ${response.data}")
        }

        return ItemListingFetchResult(response.isSuccess, response.httpCode, response.message, itemListing)
    }

    /**
     * Same flow as fetchItemListing but for sell/active/<id>, with no query parameters and no
     * restart detection.
     */
    suspend fun fetchActiveSale(itemId: Int): ItemListingFetchResult {
        val path = "sell/active/$itemId"
        val response = legacyRepository.get(path)

        val itemListing = safeWriteOne(realm) {
            var itemListing: ItemListing? = null

            if (response is ResultState.SuccessState) {
                val payload = response.successData as GsonObjectWrapper
                val json = PromptController.getDataObject(payload)
                itemListing = itemListingFromJson(accountManager, json)
            } else if (response.httpCode == 404) {
                itemListing = itemListingFromId(itemId)
                itemListing.markAsRemoved(this)
            }

            return@safeWriteOne itemListing
        }

        return ItemListingFetchResult(response.isSuccess, response.httpCode, response.message, itemListing)
    }

    suspend fun fetchSimilarItems(itemListing: ItemListing?, translationNeeded: Boolean): ResultState<*> {
        return fetchListingsAt(itemListing, "/similar", translationNeeded)
    }

    /**
     * Requests up to 48 auctions with "endingIn" 60 in the fixed categories, sorted by time left,
     * continuing from the stored cursor.
     */
    suspend fun searchListings(reset: Boolean, translationNeeded: Boolean): ItemListingListResult {
        if (reset) {
            paging = null
            hasMore = true
        }

        val params = ValueMap()
                .with("endingIn", 60)
                .with("limit", 48)
                .with("sort", "timeLeft")
                .withNonEmpty("paging", paging)
                .with("refinements", ValueMap.of("ItemType", "Auction"))
                .with("category", CATEGORY_IDS)
                .with("automaticTranslationPreferred", translationNeeded)


        val response = legacyRepository.post("search-v6", params)
        // Read before the success check, so an error response that still carries data reports its
        // totalCount; otherwise 0.
        val totalCount = (response.data as GsonObjectWrapper?)?.getInt("totalCount") ?: 0
        val successResponse: ResultState.SuccessState<*> = if (response is ResultState.SuccessState) {
            response
        } else {
            return ItemListingListResult(false, response.httpCode, response.message, hasMore, totalCount, emptyList())
        }
        val payload = successResponse.successData as GsonObjectWrapper
        val searchResultV6 = PromptController.getDataObject(payload)
        val itemList = searchResultV6.getArray("items")
        // The cursor advances before the write, so a failed write below still skips past this page
        // on the next call.
        paging = searchResultV6.getSafeObject("paging").getStringOrFallback("next", paging)

        // Any exception from the write transaction becomes success false with an empty list, while
        // the HTTP status and message still come from the response.
        val (success , listings ) = try {
            val listings = safeWriteMany(realm) {

                // Counted before this page's listings are flagged, so the page is added on top of
                // earlier pages.
                var closingSoonCount = countClosingSoonItems(this, reset)

                val list = ArrayList<ItemListing>()

                itemList.objectsOrEmpty().forEach { inner ->
                    val listing = itemListingFromJson(accountManager, inner)
                    listing?.let { list.add(it) }
                }

                // Each parsed listing adds one to the count.
                list.forEach {
                    it.markedAsClosingSoon = true
                    closingSoonCount += 1
                }

                val total = searchResultV6.getInt("total")
                // Example: 48 flagged before, this page returns 48 and total is 120, so the count
                // is 96 and hasMore is true; a next page of 24 reaches 120 and hasMore turns
                // false.
                hasMore = total > closingSoonCount
                return@safeWriteMany list
            }
            Pair(true, listings)
        } catch (ex: Exception) {
            Pair(false, emptyList<ItemListing>())
        }

        return ItemListingListResult(success, response.httpCode, response.message, hasMore, totalCount, listings)

    }

    suspend fun fetchOthersAlsoLookedAt(itemListing: ItemListing?, translationNeeded: Boolean): ResultState<*> {
        return fetchListingsAt(itemListing, "/others-also-looked-at", translationNeeded)
    }

    suspend fun fetchSimilarByCampaign(itemListing: ItemListing?, translationNeeded: Boolean): ResultState<*> {
        return fetchListingsAt(itemListing, "/similar-by-campaign", translationNeeded)
    }

    /**
     * Succeeds only when the response succeeded and a views value was read; the message field then
     * carries the count as text, so 37 views gives "37".
     */
    suspend fun fetchViewCount(itemId: Int): ViewCountResult {
        val response = legacyRepository.get("items/${itemId}/views")
        val data = response.data as GsonObjectWrapper?
        val viewCount = data?.let { PromptController.getDataObject(it).getInt("views") }

        return ViewCountResult(response.isSuccess && viewCount != null, response.httpCode, if (response.isSuccess && viewCount != null) viewCount.toString() else response.message, itemId)
    }

    /**
     * Hiding sends a PUT with "hidden" true, unhiding sends a DELETE on the same path; the raw
     * response state is returned either way.
     */
    suspend fun setAuctionHidden(itemId: Int, hidden: Boolean): ResultState<*> {
        return if (hidden) {
            val json = ValueMap()
            json.put("hidden", hidden)
            legacyRepository.put("buy/auctions/$itemId/hidden", json)
        } else {
            legacyRepository.delete("buy/auctions/$itemId/hidden")
        }
    }
}
