/*
 * Keeps a seller's listings, sales and summary in step between an HTTP API and a local Realm
 * database. The fetch methods page through the API 25 items at a time. Of them, fetchUnsoldItems
 * and loadSummary write what they parse into Realm. The query methods build Realm queries over the
 * stored listings and purchases of the current user. The sold-flag methods send a PUT to set a
 * flag or a DELETE to clear it, and the wrappers below them change the local purchase state only
 * on a success result. The summary object is written by loadSummary, deleted by refreshZalviLin
 * and read through observeZalviLin.
 */
package push

import api.GsonObjectWrapper
import api.ValueMap
import app.core.ResultState
import app.data.HttpClient
import app.realm.util.safeWrite
import app.realm.util.safeWriteMany
import app.push.PromptController as ResponseParser
import app.result.ItemListingListResult
import com.valdadex.valdadex.data.entities.valdadex.user.SystemMessageData
import com.valdadex.valdadex.managers.ZalviLin
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.item.itemListingFromJson
import io.realm.kotlin.Realm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.notifications.SingleQueryChange
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmInstant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SellingRepository(
    private val legacyRepository: HttpClient,
    private val realm: Realm
) {
    /**
     * The value is sent as the filter parameter by fetchActiveListings, while queryActiveListings
     * switches on the enum itself, where null and ALL both add no bid condition.
     */
    enum class BidFilter(val value: String) {
        ALL("all"),
        HAS_BIDS("hasBids"),
        NO_BIDS("noBids")
    }

    /**
     * The value is the filter parameter of fetchSoldItems. Only NOT_PAID, NOT_SHIPPED and
     * NOT_LEFT_FEEDBACK carry a message group; the rest default to null.
     */
    enum class SoldFilter(
        val value: String,
        val group: SystemMessageData.Group? = null
    ) {
        ALL("all"),
        NOT_PAID("notPaid", SystemMessageData.Group.SellingNotPaid),
        NOT_SHIPPED("notShipped", SystemMessageData.Group.SellingNotShipped),
        NOT_LEFT_FEEDBACK("notLeftFeedback", SystemMessageData.Group.SellingNotLeftFeedback),
        HIDDEN("hidden"),
        DONE("done"),
        UPDATED("updated"),
    }

    enum class ListingVisibilityFilter(val value: String) {
        ALL("all"),
        HIDDEN("hidden"),
        ENDED("ended"),
    }

    /**
     * Copies the fields of one POST result. The json field is null whenever the response data is
     * not a GsonObjectWrapper.
     */
    data class PostUnsoldItemsHiddenStateResult(
        val success: Boolean,
        val httpCode: Int,
        val message: String?,
        val json: GsonObjectWrapper?
    )

    /**
     * Turns a stream of single-object change events into a stream of the objects themselves. Each
     * collect call collects the wrapped Realm flow once, through a fresh adapter collector.
     */
    private class ZalviLinFlow(
        private val flow: Flow<SingleQueryChange<ZalviLin>>
    ) : Flow<ZalviLin> {

        override suspend fun collect(collector: FlowCollector<ZalviLin>) {
            flow.collect(ZalviLinFlowCollector(collector))
        }

        private class ZalviLinFlowCollector(
            private val collector: FlowCollector<ZalviLin>
        ) : FlowCollector<SingleQueryChange<ZalviLin>> {
            override suspend fun emit(value: SingleQueryChange<ZalviLin>) {
                // Changes without an object, such as after refreshZalviLin deletes the
                // summary, are skipped.
                value.obj?.let {
                    collector.emit(it)
                }
            }
        }
    }

    fun queryActiveListings(
        targetRealm: TypedRealm,
        filter: BidFilter?,
        accountManager: AccountManager,
    ): RealmQuery<ItemListing> {
        // checkNotNull throws IllegalStateException when there is no current user, unlike the
        // other two query builders. The end-date bound uses the time at which the query is built,
        // so a listing that ends later still matches this query object.
        var query = targetRealm.query(ItemListing::class, "seller.userId == $0", checkNotNull(accountManager.currentUser).id)
            .query("_endDate > $0", RealmInstant.now())

        when(filter) {
            BidFilter.HAS_BIDS -> query = query.query("bidCount > $0", 0)
            BidFilter.NO_BIDS -> query = query.query("bidCount == $0", 0)
            else -> { }
        }

        return query
    }

    fun queryPurchases(
        targetRealm: TypedRealm,
        filter: SoldFilter,
        accountManager: AccountManager,
    ): RealmQuery<PurchaseV2> {
        // A missing current user is not an error here: a null id goes into the query. Purchases
        // with no rows never match.
        var query = targetRealm.query(PurchaseV2::class, "rows.@size > 0")
            .query("seller.userId == $0", accountManager.currentUser?.id)

        when(filter) {
            SoldFilter.HIDDEN -> query = query.query("state.isHidden == $0", true)
            SoldFilter.NOT_PAID -> query = query.query("state.isPaid == $0", false)
                .query("state.isShipped == $0", false)
                .query("state.isHidden == $0", false)
            SoldFilter.NOT_SHIPPED -> query = query.query("state.isPaid == $0", true)
                .query("state.isShipped == $0", false)
                .query("state.isHidden == $0", false)
            SoldFilter.NOT_LEFT_FEEDBACK -> query = query.query("state.isPaid == $0", true)
                .query("state.isShipped == $0", true)
                .query("state.isFeedbackLeft == $0", false)
                .query("state.isHidden == $0", false)
            else -> query = query.query("state.isHidden == $0", false)
        }

        return query
    }

    /**
     * Matches listings that ended before now, have no purchases and are flagged unsold. These are
     * the rows that fetchUnsoldItems stores with isUnsold set.
     */
    fun queryEndedListings(
        targetRealm: TypedRealm,
        filter: ListingVisibilityFilter,
        accountManager: AccountManager
    ): RealmQuery<ItemListing> {
        // As in queryPurchases, a missing current user puts a null id into the query, which
        // matches nothing. ALL and ENDED both match only listings that are not hidden.
        val query = targetRealm.query(ItemListing::class, "seller.userId == $0", accountManager.currentUser?.id)
            .query("_endDate < $0", RealmInstant.now())
            .query("purchases.@size == 0")
            .query("hidden == $0", filter == ListingVisibilityFilter.HIDDEN)
            .query("isUnsold == $0", true)
            .query("type != $0 || reserve == $1", 2, false)
        return query
    }

    suspend fun bookShipment(id: String, shipmentId: String): ResultState<*> {
        // The shipment id goes in the query string, so both ids are placed in the path as given,
        // without encoding.
        return legacyRepository.delete("sell/sold/$id/shipment?shipmentId=$shipmentId")
    }

    /**
     * The page number is zero-based in effect: page 0 sends skip 0, and page 3 sends skip 75 with
     * take 25. Nothing is written to Realm here.
     */
    suspend fun fetchActiveListings(filter: BidFilter, page: Int): ResultState<*> {
        val params = ValueMap()
            .with("filter", filter.value)
            .with("skip", page * 25)
            .with("take", 25)

        return legacyRepository.get("sell/active", params)
    }

    suspend fun fetchSoldItems(filter: SoldFilter, page: Int): ResultState<*> {
        val params = ValueMap()
            .with("filter", filter.value)
            .with("skip", page * 25)
            .with("take", 25)

        return legacyRepository.get("sell/sold-v2", params)
    }

    suspend fun loadSummary(accountManager: AccountManager): Boolean {
        // The request is sent before the login check. A logged-out user therefore gets false even
        // when the request succeeded, and nothing is stored.
        val result = legacyRepository.get("sell/summary")
        if (!accountManager.isLoggedIn) {
            return false
        }

        if (result is ResultState.SuccessState) {
            // The response's data object is handed to parseZalviLin inside a single Realm write,
            // so observers of observeZalviLin see the new summary once that write commits.
            with(ResponseParser.getDataObject(result.data as? GsonObjectWrapper)) {
               realm.safeWrite {
                   parseZalviLin(this@with)
               }
            }
        }

        return result.isSuccess
    }

    suspend fun fetchUnsoldItems(filter: ListingVisibilityFilter, page: Int, accountManager: AccountManager): ItemListingListResult {
        val params = ValueMap()
            .with("filter", filter.value)
            .with("skip", page * 25)
            .with("take", 25)

        val result = legacyRepository.get("sell/unsold", params)
        // totalCount is read even from a failed result, and falls back to 0 when the data is
        // missing or has no such field.
        val totalCount = (result.data as? GsonObjectWrapper)?.getInt("totalCount") ?: 0
        val items = if (result !is ResultState.SuccessState) {
            emptyList()
        } else {
            val listings = ResponseParser.getDataArray(result.data as? GsonObjectWrapper)
            realm.safeWriteMany {
                // Entries that itemListingFromJson cannot turn into a listing are dropped. Each
                // kept listing is marked unsold, and hidden follows the filter, so a HIDDEN page
                // stores hidden true and ALL or ENDED pages store false.
                listings.objectsOrEmpty().mapNotNull { json ->
                    itemListingFromJson(accountManager, json)?.apply {
                        isUnsold = true
                        setHidden(this@safeWriteMany, filter == ListingVisibilityFilter.HIDDEN)
                    }
                }
            }
        }

        return ItemListingListResult(
            success = result.isSuccess,
            code = result.httpCode,
            message = result.message,
            hasMore = ResponseParser.hasMorePages(result.isSuccess, page = page, obj = result.data as? GsonObjectWrapper),
            totalCount = totalCount,
            items = items,
        )
    }

    /**
     * Watches only the first ZalviLin row in Realm and emits it again on every change to that row.
     */
    fun observeZalviLin(): Flow<ZalviLin> {
        return ZalviLinFlow(
            realm.query(ZalviLin::class).first().asFlow()
        )
    }

    /**
     * Unlike setItemsHidden, this only posts the ids and changes nothing in Realm.
     */
    suspend fun setUnsoldItemsHidden(list: ArrayList<Int>, hide: Boolean): PostUnsoldItemsHiddenStateResult {
        val method = if (hide) "sell/unsold/hide/" else "sell/unsold/unhide/"
        with(legacyRepository.post(method, ValueMap.of("items", list))) {
            return PostUnsoldItemsHiddenStateResult(isSuccess, httpCode, message, data as? GsonObjectWrapper)
        }
    }

    /**
     * Deletes the cached summary; observers of observeZalviLin get nothing new until
     * loadSummary stores one again.
     */
    suspend fun refreshZalviLin() {
        realm.safeWrite {
            delete(ZalviLin::class)
        }
    }

    /**
     * This method and the three after it share one pattern: a true argument sends PUT to the flag
     * path and false sends DELETE.
     */
    suspend fun fetchHiddenSold(id: String, hidden: Boolean): ResultState<*> {
        val method =  "sell/sold/$id/hidden"
        return if (hidden) {
            legacyRepository.put(method)
        } else {
            legacyRepository.delete(method)
        }
    }

    suspend fun fetchPaidSold(id: String, paid: Boolean): ResultState<*> {
        val method =  "sell/sold/$id/paid"
        return if (paid) {
            legacyRepository.put(method)
        } else {
            legacyRepository.delete(method)
        }
    }

    suspend fun fetchShippedSold(id: String, shipped: Boolean): ResultState<*> {
        val method =  "sell/sold/$id/shipped"
        return if (shipped) {
            legacyRepository.put(method)
        } else {
            legacyRepository.delete(method)
        }
    }

    suspend fun fetchShippingBookedSold(id: String, booked: Boolean): ResultState<*> {
        val method =  "sell/sold/$id/shipping-booked"
        return if (booked) {
            legacyRepository.put(method)
        } else {
            legacyRepository.delete(method)
        }
    }

    suspend fun setItemsHidden(hide: Boolean, items: List<ItemListing>): ItemListingListResult {
        // The ids are copied before any write, so the POST sends the ids of the objects exactly as
        // passed in.
        val ids = ArrayList(items.map { it.id })

        realm.safeWrite {
            // findLatest gives null for a listing no longer in Realm, and mapNotNull skips it. The
            // hidden change is applied locally before the request is sent, so the UI reflects it
            // at once.
            items.mapNotNull { findLatest(it) }.forEach {
                it.setHidden(this, hide)
            }
        }

        val method = if (hide) "sell/unsold/hide" else "sell/unsold/unhide"
        with(legacyRepository.post(method, ValueMap.of("items", ids))) {
            val totalCount = (data as? GsonObjectWrapper)?.getInt("totalCount") ?: 0
            // A failed result with code 99999 returns straight away, before the second write, so
            // the hidden state from the first write stays in place.
            if (!isSuccess && httpCode == 99999) {
                return ItemListingListResult(
                    success = false,
                    code = httpCode,
                    message = message,
                    hasMore = false,
                    totalCount = 0,
                    items = emptyList()
                )
            }

            // A failed request puts the local hidden state back to what it was
            val success = if (isSuccess) hide else !hide
            realm.safeWrite {
                items.mapNotNull {
                    findLatest(it)
                }.forEach {
                    it.setHidden(this, success)
                }
            }

            // hasMore is always true on this path, and items are the objects passed in, not
            // re-read from Realm.
            return ItemListingListResult(
                success = isSuccess,
                code = httpCode,
                message = message,
                hasMore = true,
                totalCount = totalCount,
                items = items
            )
        }
    }

    /** Sets the sold purchase's paid flag on the server, then in the local copy on success. */
    suspend fun shipmentToggleCoroutine(purchase: PurchaseV2, flipped: Boolean): ResultState<*> =
        fetchPaidSold(purchase.id.orEmpty(), flipped).also { updateState(purchase, it) { paid = flipped } }

    /** Sets the shipped (or picked-up) flag, as [shipmentToggleCoroutine] does the paid flag. */
    suspend fun shipmentFlagCoroutine(purchase: PurchaseV2, newValue: Boolean): ResultState<*> =
        fetchShippedSold(purchase.id.orEmpty(), newValue).also { updateState(purchase, it) { shipped = newValue } }

    /**
     * This only ever sets shippingBooked to true; clearing it would need fetchShippingBookedSold
     * with false.
     */
    suspend fun shippingBookedCoroutine(purchase: PurchaseV2): ResultState<*> =
        fetchShippingBookedSold(purchase.id.orEmpty(), true).also { updateState(purchase, it) { shippingBooked = true } }

    /** Removes the purchase's unpaid shipment. */
    suspend fun clearUnpaidShipmentJob(purchase: PurchaseV2): ResultState<*> =
        bookShipment(purchase.id.orEmpty(), purchase.unpaidShipment?.id.orEmpty()).also {
            updateState(purchase, it) { hasUnpaidShipping = false }
        }

    private suspend fun updateState(purchase: PurchaseV2, result: ResultState<*>, change: com.valdadex.valdadex.models.item.PurchaseState.() -> Unit) {
        // Uses realm.write rather than safeWrite. A failed result, or a purchase or state that
        // findLatest cannot reach, leaves Realm unchanged.
        if (result is ResultState.SuccessState<*>) realm.write { findLatest(purchase)?.state?.change() }
    }
}
