/*
 * Runs seller-side work against the server and the local Realm store: it fetches the sales summary
 * and the sold, active and unsold lists, writes the parsed results inside transactions, and hands
 * them to callbacks. Status changes on sold purchases map a boolean to PUT (set) or DELETE (clear)
 * on a sell/sold/{id}/... endpoint and update the Realm object once the server answers.
 * Hidden-state changes instead update Realm first and revert on failure. The build*Query methods
 * select locally stored listings and purchases for the current seller, using the same filter enums
 * that the fetches send as the "filter" parameter.
 */
package com.valdadex.valdadex.managers

import android.os.Handler
import android.os.Looper
import com.evdelix.apimanager.APIParams
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.R
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import com.valdadex.valdadex.models.drafts.draftShippingSelection
import com.valdadex.valdadex.models.wrapped
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.Purchase
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.item.PurchaseV2Callback
import com.valdadex.valdadex.models.item.SinglePurchaseV2Callback
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.network.ValdadexCallback
import com.valdadex.valdadex.util.CoroutineUtils
import io.realm.Realm
import io.realm.RealmQuery
import kotlinx.coroutines.flow.Flow
import okhttp3.Call
import java.util.Date

/**
 * The constructor is private, so callers reach the one instance through the companion object, and
 * every method shares the same main-looper handler.
 */
class SellingManager private constructor() {
    /**
     * Each value string is sent as the "filter" query parameter of the active-listings fetch.
     */
    enum class ForSaleFilter(val value: String) {
        ALL("all"),
        HAS_BIDS("hasBids"),
        NO_BIDS("noBids");

        companion object {
            fun getByFilter(value: String): ForSaleFilter {
                // Matching is exact and case-sensitive, so "hasBids" gives HAS_BIDS while
                // "HasBids" or any unknown string falls back to ALL.
                return values().firstOrNull { it.value == value } ?: ALL
            }
        }
    }
    /**
     * Filters for the sold list; buildSoldQuery turns each one into a set of state conditions for
     * local queries.
     */
    enum class SoldFilter(val value: String) {
        ALL("all"),
        NOT_PAID("notPaid"),
        NOT_SHIPPED("notShipped"),
        NOT_LEFT_FEEDBACK("notLeftFeedback"),
        HIDDEN("hidden"),
        DONE("done"),
        UPDATED("updated"),
        ENTER_COMBINED_SHIPPING("enterCombinedShipping");

        companion object {
            /**
             * Unknown or differently cased strings fall back to ALL, just as in ForSaleFilter.
             */
            fun getByFilter(value: String) = values().firstOrNull { it.value == value } ?: ALL
        }
    }
    /**
     * Only HIDDEN changes behaviour locally: both ALL and ENDED select listings that are not
     * hidden in buildUnSoldQuery.
     */
    enum class UnsoldFilter(val value: String) {
        ALL("all"),
        HIDDEN("hidden"),
        ENDED("ended");

        companion object {
            fun getByFilter(value: String) = values().firstOrNull { it.value == value } ?: ALL
        }
    }

    /**
     * Bound to the main looper, so the delayed badge work always runs on the main thread, whatever
     * thread delivers the network callback.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Each read of this property builds a new flow over every ZalviLin row in the UI Realm.
     */
    val zalviLin: Flow<ZalviLin?>
        get() = CoroutineUtils.realmObjectFlow {
            RealmManager.uiRealm().where(ZalviLin::class.java).findAll()
        }

    fun resetZalviLin() {
        // Removes every stored ZalviLin row in one transaction.
        safeExecuteTransaction { realm ->
            realm.delete(ZalviLin::class.java)
        }
    }

    /**
     * The optional callback gets only the success flag, and it is called after the transaction has
     * finished.
     */
    fun fetchZalviLin(callback: ((Boolean) -> Unit)? = null) {
        ServiceManager.getInstance().GET("sell/summary", null, object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, json: GsonObject?) {
                // Because this return comes before the callback call, a logged-out user's caller
                // is never called back at all, not even with a failure.
                if (!AccountManager.getInstance().isLoggedIn) return // Ignore the response if the user has logged out meanwhile
                if (success) {
                    val data = ServiceManager.getData(json)
                    safeExecuteTransaction { realm ->
                        ZalviLin.fromJson(realm, data)
                    }
                }

                callback?.invoke(success)
            }
        })
    }

    /**
     * Refreshes one sold order: every transaction in the response is written through
     * Purchase.fromJson, and the buyer is written through User.fromJson.
     */
    fun resyncSoldItem(purchase: Purchase, callback: User.Callback?) {
        ServiceManager.getInstance().GET("sell/sold/${purchase.purchaseOrderId}", null, object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, json: GsonObject?) {
                if (success) {
                    val data = ServiceManager.getData(json)
                    safeExecuteTransaction { realm ->
                        val array = data.optJSONArray("transactions")
                        (0 until array.size()).forEach { index ->
                            val resultObject = array.optJSONObject(index)
                            Purchase.fromJson(realm, resultObject, false)
                        }

                        User.fromJson(realm, data.optJSONObject("buyer"), false)
                    }
                }

                // The user passed back is the buyer read from the purchase object the caller
                // supplied, after the transaction has run. On failure it is read from the same
                // object, which has not been updated.
                callback?.onResult(success, httpCode, message, purchase.buyer)
            }
        })
    }

    /**
     * Pages are 50 rows: page 0 asks for skip 0 and take 50, and page 2 asks for skip 100 and take
     * 50.
     */
    fun fetchAllSoldItems(filter: SoldFilter, page: Int, callback: PurchaseV2Callback?) {
        val params = APIParams().with("filter", filter.value).with("skip", page * 50).with("take", 50)
        ServiceManager.getInstance().GET("sell/sold-v2", params, object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, json: GsonObject?) {
                // On failure this list stays empty, so the callback always gets a list and never
                // null.
                val results = ArrayList<PurchaseV2>()

                if (success) {
                    val dataArray = ServiceManager.getDataArray(json)
                    safeExecuteTransaction { realm ->
                        for (index in 0 until dataArray.size()) {
                            val result = dataArray.optJSONObject(index)
                            val purchase = PurchaseV2.fromJson(result, realm)
                            results.add(purchase)
                        }
                    }
                }

                // Unlike the listing fetches, this one converts a null message to an empty string
                // before passing it on.
                callback?.onResult(success, httpCode, message.orEmpty(), ServiceManager.hasMoreCheck(page, success, json), results)
            }
        })
    }

    /**
     * Uses the same 50-row paging as the sold fetch; listings that fromJson cannot build (null)
     * are skipped.
     */
    fun fetchActiveListedItems(filter: ForSaleFilter, page: Int, callback: ItemListing.ListCallback?) {
        val params = APIParams().with("filter", filter.value).with("skip", page * 50).with("take", 50)
        ServiceManager.getInstance().GET("sell/active", params, object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, json: GsonObject?) {
                val results = ArrayList<ItemListing>()
                if (success) {
                    val dataArray = ServiceManager.getDataArray(json)
                    safeExecuteTransaction { realm ->
                        for (index in 0 until dataArray.size()) {
                            val result = dataArray.optJSONObject(index)
                            // Called with false and an empty string for its second and third
                            // arguments; the parsing runs inside the open transaction.
                            val listing = ItemListing.fromJson(result, false, "")
                            if (listing != null) {
                                results.add(listing)
                            }
                        }
                    }
                }

                callback?.onResult(success, httpCode, message, ServiceManager.hasMoreCheck(page, success, json), results)
            }
        })
    }

    /**
     * Fetches ended, unsold listings in 50-row pages with the chosen UnsoldFilter.
     */
    fun fetchUnsoldItems(filter: UnsoldFilter, page: Int, callback: ItemListing.ListCallback?) {
        val params = APIParams().with("filter", filter.value).with("skip", page * 50).with("take", 50)
        ServiceManager.getInstance().GET("sell/unsold", params, object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, json: GsonObject?) {
                val results = ArrayList<ItemListing>()
                if (success) {
                    val dataArray = ServiceManager.getDataArray(json)
                    safeExecuteTransaction { realm ->
                        for (index in 0 until dataArray.size()) {
                            val result = dataArray.optJSONObject(index)
                            val listing = ItemListing.fromJson(result, false, "")
                            if (listing != null) {
                                // Every listing in a response fetched with HIDDEN is flagged
                                // hidden, and every other listing is flagged not hidden. This uses
                                // the same filter == HIDDEN test as buildUnSoldQuery. With commit
                                // set to false, the change joins the enclosing transaction.
                                listing.setHidden(isHidden = filter == UnsoldFilter.HIDDEN, commit = false)
                                results.add(listing)
                            }
                        }
                    }
                }

                callback?.onResult(success, httpCode, message, ServiceManager.hasMoreCheck(page, success, json), results)
            }
        })
    }

    /**
     * A null purchase, or one with no rows, fails at once with httpCode 0 and the missing-item
     * message, and no request is sent.
     */
    fun updateSoldPaidStatus(purchase: PurchaseV2?, isPaid: Boolean, callback: SinglePurchaseV2Callback?) {
        if (purchase == null || purchase.rows.isEmpty()) {
            callback?.onResult(false, 0, CoreManager.getString(R.string.error_missing_item), null)
            return
        }

        val url = "sell/sold/${purchase.id}/paid"
        val handler = object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, json: GsonObject?) {
                if (success) {
                    // The local paid flag changes only after the server confirms; on failure the
                    // object is left as it was.
                    safeExecuteTransaction {
                        purchase.state?.paid = isPaid
                    }
                }
                // The badge adjustment runs on the main looper 1000 ms later, on success only.
                // Paid lowers the expected SELLER_NOT_PAID count and unpaid raises
                // it.
                if (success) this@SellingManager.handler.postDelayed({
                    // Adjust the expected badge count after a short delay
                    if (isPaid) {
                        BadgeManager.expectedDecreaseOfCount(BadgeManager.CountType.SELLER_NOT_PAID)
                    } else {
                        BadgeManager.expectedIncreaseOfCount(BadgeManager.CountType.SELLER_NOT_PAID)
                    }
                }, 1000)

                // The callback runs straight away, before the delayed badge adjustment.
                callback?.onResult(success, httpCode, message.orEmpty(), purchase)
            }
        }

        if (isPaid) {
            ServiceManager.getInstance().PUT(url, null, handler)
        } else {
            ServiceManager.getInstance().DELETE(url, null, handler)
        }
    }

    /**
     * PUT marks the purchase shipped and DELETE clears the flag; the local flag is set only on
     * success.
     */
    fun updateSoldShippedStatus(purchase: PurchaseV2?, isShipped: Boolean, callback: SinglePurchaseV2Callback?) {
        if (purchase == null || purchase.rows.isEmpty()) {
            callback?.onResult(false, 0, CoreManager.getString(R.string.error_missing_item), null)
            return
        }

        val url = "sell/sold/${purchase.id}/shipped"
        val handler = object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, json: GsonObject?) {
                if (success) {
                    safeExecuteTransaction {
                        purchase.state?.shipped = isShipped
                    }
                }

                callback?.onResult(success, httpCode, message.orEmpty(), purchase)
                // The badge refresh is scheduled whether or not the request succeeded, and only
                // after the callback has run.
                this@SellingManager.handler.postDelayed({ BadgeManager.fetchSellingBadgeCounts() }, 1000)
            }
        }

        if (isShipped) {
            ServiceManager.getInstance().PUT(url, null, handler)
        } else {
            ServiceManager.getInstance().DELETE(url, null, handler)
        }
    }

    /**
     * The pattern is the same as for shipped, with the shipping-booked flag and endpoint.
     */
    fun updateSoldShippingBookedStatus(purchase: PurchaseV2?, isShippingBooked: Boolean, callback: SinglePurchaseV2Callback?) {
        if (purchase == null || purchase.rows.isEmpty()) {
            callback?.onResult(false, 0, CoreManager.getString(R.string.error_missing_item), null)
            return
        }

        val url = "sell/sold/${purchase.id}/shipping-booked"
        val handler = object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, json: GsonObject?) {
                if (success) {
                    safeExecuteTransaction {
                        purchase.state?.shippingBooked = isShippingBooked
                    }
                }

                // Here the refresh is scheduled before the callback, and again for both success
                // and failure.
                this@SellingManager.handler.postDelayed({ BadgeManager.fetchSellingBadgeCounts() }, 1000)
                callback?.onResult(success, httpCode, message.orEmpty(), purchase)
            }
        }

        if (isShippingBooked) {
            ServiceManager.getInstance().PUT(url, null, handler)
        } else {
            ServiceManager.getInstance().DELETE(url, null, handler)
        }
    }

    /**
     * Returns without a request or any signal when the purchase has no unpaid shipment, or the
     * shipment has no id; there is no callback.
     */
    fun deleteUnpaidShipping(purchase: PurchaseV2) {
        val shipment = purchase.unpaidShipment ?: return
        val shipmentId = shipment.id ?: return
        val handler = object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, json: GsonObject?) {
                if (success) {
                    // Both the shipment reference and the hasUnpaidShipping flag are cleared
                    // together, so the state and the shipment field stay consistent.
                    safeExecuteTransaction {
                        purchase.unpaidShipment = null
                        purchase.state?.hasUnpaidShipping = false
                    }
                }
            }
        }

        // The shipment id travels as a query-string parameter on the DELETE URL.
        val url = "sell/sold/${purchase.id}/shipment?shipmentId=$shipmentId"
        ServiceManager.getInstance().DELETE(url, null, handler)
    }

    /**
     * Requires a logged-in user: checkNotNull throws IllegalStateException when currentUser is
     * null.
     */
    fun buildForSaleQuery(realm: Realm, filter: ForSaleFilter?) = realm.where(ItemListing::class.java).let {
        val currentUser = checkNotNull(AccountManager.getInstance().currentUser)
        val query = it.equalTo("seller.userId", currentUser.id)

        // Only listings whose endDate is strictly after now count as for sale. A listing ending at
        // exactly this instant matches neither this query nor buildEndedQuery, which uses
        // lessThan.
        query.greaterThan("endDate", Date())

        when (filter) {
            ForSaleFilter.HAS_BIDS -> query.greaterThan("bidCount", 0)
            ForSaleFilter.NO_BIDS -> query.equalTo("bidCount", 0)
            else -> Unit
        }
        query
    }

    /**
     * Unlike the other builders, this one does not call checkNotNull. With no current user,
     * seller.userId is compared against null.
     */
    fun buildSoldQuery(realm: Realm, filter: SoldFilter) = realm.where(PurchaseV2::class.java).let {
        val currentUser = AccountManager.getInstance().currentUser
        // Purchases with an empty rows list are never returned; the status updaters reject the
        // same case.
        val query = it.isNotEmpty("rows").equalTo("seller.userId", currentUser?.id)

        when (filter) {
            // These conditions chain as AND. Not paid means unpaid, unshipped and visible, so a
            // purchase marked shipped but not paid is excluded.
            SoldFilter.NOT_PAID -> {
                query.equalTo("state.isPaid", false)
                query.equalTo("state.isShipped", false)
                query.equalTo("state.isHidden", false)
            }
            SoldFilter.NOT_SHIPPED -> {
                query.equalTo("state.isPaid", true)
                query.equalTo("state.isShipped", false)
                query.equalTo("state.isHidden", false)
            }
            SoldFilter.NOT_LEFT_FEEDBACK -> {
                query.equalTo("state.isPaid", true)
                query.equalTo("state.isShipped", true)
                query.equalTo("state.isFeedbackLeft", false)
                query.equalTo("state.isHidden", false)
            }
            SoldFilter.HIDDEN -> {
                // The hidden filter ignores paid and shipped state entirely.
                query.equalTo("state.isHidden", true)
            }
            SoldFilter.ENTER_COMBINED_SHIPPING -> {
                query.equalTo("state.hasBuyerRequestedCombinedShippingPrice", true)
                query.equalTo("state.isHidden", false)
            }
            else -> {
                // ALL, DONE and UPDATED all fall here and only exclude hidden purchases.
                query.equalTo("state.isHidden", false)
            }
        }
        query
    }

    /**
     * Ended listings are those whose endDate is strictly before now, with no check on purchases or
     * hidden state.
     */
    fun buildEndedQuery(realm: Realm) = realm.where(ItemListing::class.java).let {
        val currentUser = checkNotNull(AccountManager.getInstance().currentUser)
        val query = it.equalTo("seller.userId", currentUser.id)

        query.lessThan("endDate", Date())
        query
    }

    /**
     * Ended listings with no purchases. The hidden test compares against filter == HIDDEN, so ALL
     * and ENDED both select visible listings. The group keeps a listing when its type is not 2 or
     * when its reserve flag is false.
     */
    fun buildUnSoldQuery(realm: Realm, filter: UnsoldFilter) = realm.where(ItemListing::class.java).let {
        val currentUser = checkNotNull(AccountManager.getInstance().currentUser)
        val query = it.equalTo("seller.userId", currentUser.id)
            .lessThan("endDate", Date())
            .isEmpty("purchases")
            .equalTo("hidden", filter == UnsoldFilter.HIDDEN)
            .beginGroup()
            .notEqualTo("type", 2)
            .or()
            .equalTo("reserve", false)
            .endGroup()
        query
    }

    /**
     * Hiding is optimistic: the local flag changes before the request, and the returned Call lets
     * the caller keep the request.
     */
    fun updateSoldHiddenState(hidden: Boolean, purchase: PurchaseV2, callback: SinglePurchaseV2Callback?): Call {
        safeExecuteTransaction { purchase.state?.hidden = hidden }

        val handler = object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, json: GsonObject?) {
                // A failure with httpCode 99999 returns here, so the optimistic value stays in
                // place and the callback is not called.
                if (!success && httpCode == 99999) return
                safeExecuteTransaction {
                    // If call succeed then match with hidden, else revert
                    purchase.state?.hidden = if (success) hidden else !hidden
                }

                if (success) {
                    // The badge counts are refreshed only after a successful change.
                    this@SellingManager.handler.postDelayed({ BadgeManager.fetchSellingBadgeCounts() }, 1000)
                }

                callback?.onResult(success, httpCode, message.orEmpty(), purchase)
            }
        }

        return if (hidden) {
            ServiceManager.getInstance().PUT("sell/sold/${purchase.id}/hidden", null, handler)

        } else {
            ServiceManager.getInstance().DELETE("sell/sold/${purchase.id}/hidden", null, handler)
        }
    }

    /**
     * The ids are read before the optimistic transaction, and the request carries them as the
     * "items" list.
     */
    fun updateUnsoldHiddenState(state: Boolean, itemListings: List<ItemListing>, callback: ItemListing.ListCallback?): Call {
        val ids = itemListings.map { it.id }
        // setHidden runs with commit false because it is already inside this transaction.
        safeExecuteTransaction { itemListings.forEach { it.setHidden(state, false) } }

        return ServiceManager.getInstance().POST("sell/unsold/${if (state) "hide" else "unhide"}", APIParams.make("items", ids), object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, json: GsonObject?) {
                if (!success && httpCode == 99999) return
                // On failure each listing gets !state, which restores the value it had before only
                // if it differed from state to begin with.
                safeExecuteTransaction { itemListings.forEach { it.setHidden(if (success) state else !state, false) } }
                // hasMore is always passed as true, and the list passed back is the caller's own
                // listings.
                callback?.onResult(success, httpCode, message, true, itemListings)
            }
        })
    }

    /**
     * The "data" part of the response is taken out before the caller's callback runs, so the
     * caller receives that unwrapped object rather than the full response.
     */
    fun getUnsoldRestartSummary(itemIds: List<Int>, valdadexCallback: ValdadexCallback) {
        val params = APIParams.make("items", itemIds)
        ServiceManager.getInstance().GET("sell/unsold/restart-summary/", params, object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, json: GsonObject?) {
                val data = ServiceManager.getData(json)
                valdadexCallback.onResult(success, httpCode, serverCode, message, data)
            }
        })
    }

    /**
     * Passes the full response through unchanged and does not update any local data.
     */
    fun postUnsoldRestartBatch(itemIds: List<Int>, valdadexCallback: ValdadexCallback) {
        val params = APIParams.make("items", itemIds)
        ServiceManager.getInstance().POST("sell/unsold/restart/", params, object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, json: GsonObject?) {
                valdadexCallback.onResult(success, httpCode, serverCode, message, json)
            }
        })
    }

    /**
     * Unlike updateUnsoldHiddenState, this neither changes nor reverts local hidden flags; it only
     * relays the server result.
     */
    fun postUnsoldItemsHiddenState(itemIdArray: ArrayList<Int>?, hide: Boolean, valdadexCallback: ValdadexCallback) {
        val url = if (hide) "sell/unsold/hide/" else "sell/unsold/unhide/"
        ServiceManager.getInstance().POST(url, APIParams.make("items", itemIdArray), object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, json: GsonObject?) {
                valdadexCallback.onResult(success, httpCode, serverCode, message, json)
            }
        })
    }

    /**
     * The length argument is sent as "depth"; width, height and weight keep their own names.
     */
    fun getShippingEstimates(length: Double, width: Double, height: Double, weight: Double, callback: DraftShippingSelection.ListCallback?) {
        val params = APIParams()
            .with("width", width)
            .with("height", height)
            .with("depth", length)
            .with("weight", weight)

        ServiceManager.getInstance().POST("sell/shipping-calculator", params, object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, json: GsonObject?) {
                val results = mutableListOf<DraftShippingSelection>()
                if (success) {
                    // The array is read straight from the response's "data" key. When it is
                    // missing, the callback gets an empty list.
                    val dataArray = json?.optJSONArray("data")
                    dataArray?.let {
                        safeExecuteTransaction { realm ->
                            (0 until it.size()).forEach { index ->
                                val result = it.optJSONObject(index)
                                // Each entry's position is passed as the index, and entries that
                                // cannot be built (null) are dropped without shifting the later
                                // indexes.
                                draftShippingSelection(result.wrapped(), index)?.let { results.add(it) }
                            }
                        }
                    }
                }
                // The callback is called on both success and failure; on failure the list is
                // empty.
                callback?.onResult(success, httpCode, message, results)
            }
        })
    }

    /**
     * Fails locally with an empty message, and sends no request, when there is no listing, no user
     * on the leading bid, or an empty message. A message of only whitespace still passes the
     * check.
     */
    fun contactHighestBidder(itemListing: ItemListing?, message: String, copy: Boolean, callback: ContactCallback?) {
        if (itemListing == null || itemListing.leadingBid?.user == null) {
            callback?.onResult(false, "")
            return
        }

        if (message.isEmpty()) {
            callback?.onResult(false, "")
            return
        }

        // The receiver is the leading bidder's user id, and copy controls whether the sender gets
        // a copy.
        val params = APIParams().with("receiverMemberId", itemListing.leadingBid?.user?.id).with("message", message).with("sendCopyToSender", copy)
        // The listing id is formatted into the path with %d.
        ServiceManager.getInstance().POST("sell/active/%d/contact-highest-bidder".format(itemListing.id), params, object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, msg: String?, json: GsonObject?) {
                // The server's message is passed on as it is and may be null.
                callback?.onResult(success, msg)
            }
        })
    }

    /**
     * Reports only success and a message, for contactHighestBidder.
     */
    interface ContactCallback {
        fun onResult(success: Boolean, message: String?)
    }

    companion object {
        /**
         * The instance is created when the companion initialises; from Java the getter is named
         * sharedInstance.
         */
        @get:JvmName("sharedInstance")
        val instance = SellingManager()

        /**
         * Returns the same instance as the property; the lock only covers reading the field.
         */
        @JvmStatic
        @Synchronized
        fun getInstance() = instance
    }
}
