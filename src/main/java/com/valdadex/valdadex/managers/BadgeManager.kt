/*
 * Keeps badge counts in a thread-safe map and announces changes through one LiveData, so badge
 * views read getBadgeCount when it fires. Each fetch method requests server totals asynchronously
 * and writes them through setCount, and failed requests leave earlier counts in place. Counts
 * absent from the map read as zero, and nothing is requested while the account is logged out.
 */
package com.valdadex.valdadex.managers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evdelix.apimanager.APIParams
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.network.SimpleSuccessCallback
import com.valdadex.valdadex.network.ValdadexCallback
import java.util.concurrent.ConcurrentHashMap

/**
 * The counts behind the buying, selling and events badges. Each count is the total of the matching
 * list filter on the server (buy/orders, buy/auctions/active, sell/sold-v2) or the unread events;
 * local changes adjust a count at once until the next fetch. Observers get true on every change.
 */
object BadgeManager {

    enum class CountType {
        UNKNOWN,
        BUYER_NOT_PAID,
        BUYER_NOT_LEFT_FEEDBACK,
        BUYER_OUTBID,
        SELLER_NOT_PAID,
        SELLER_NOT_SHIPPED,
        SELLER_NOT_LEFT_FEEDBACK,
        SELLER_ENTER_COMBINED_SHIPPING,
        UNREAD_EVENTS,
    }

    /**
     * Only setCount writes entries, and it skips UNKNOWN, so UNKNOWN always reads as zero.
     */
    private val counts = ConcurrentHashMap<CountType, Int>()
    private val badgeObserver = MutableLiveData<Boolean>()

    @JvmStatic
    fun getBadgeObserver(): LiveData<Boolean> = badgeObserver

    @JvmStatic
    fun getBadgeCount(type: CountType): Int = counts[type] ?: 0

    /** An action the user just took will lower this count on the server; never below zero. */
    @JvmStatic
    fun expectedDecreaseOfCount(type: CountType) = setCount(type, getBadgeCount(type) - 1)

    /**
     * Example: with no fetched value yet, the count reads 0 and becomes 1; a later fetch
     * overwrites it with the server's total.
     */
    @JvmStatic
    fun expectedIncreaseOfCount(type: CountType) = setCount(type, getBadgeCount(type) + 1)

    @JvmStatic
    fun resetBadgeCounters() {
        // After clearing, every count reads 0 until a fetch stores new totals.
        counts.clear()
        badgeObserver.postValue(true)
    }

    @JvmStatic
    fun fetchAll() {
        fetchBuyingBadgeCounts()
        fetchSellingBadgeCounts()
        fetchEventBadgeCounts()
    }

    @JvmStatic
    @JvmOverloads
    fun fetchBuyingBadgeCounts(callback: SimpleSuccessCallback<Void>? = null) {
        // The two fetchTotals calls below each report through joined once their own requests
        // finish, or at once when logged out. The caller's callback fires after both have reported
        // and gets false if either failed. Example: orders succeed and auctions fail, so the
        // callback gets false, but both order counts are still stored.
        var pending = 2
        var allSucceeded = true
        val joined = if (callback == null) null else object : SimpleSuccessCallback<Void> {
            override fun onResult(success: Boolean, data: Void?) {
                allSucceeded = allSucceeded && success
                if (--pending == 0) callback.onResult(allSucceeded, null)
            }
        }
        fetchTotals("buy/orders", mapOf("notPaid" to CountType.BUYER_NOT_PAID, "notLeftFeedback" to CountType.BUYER_NOT_LEFT_FEEDBACK), joined)
        fetchTotals("buy/auctions/active", mapOf("outbid" to CountType.BUYER_OUTBID), joined)
    }

    @JvmStatic
    @JvmOverloads
    fun fetchSellingBadgeCounts(callback: SimpleSuccessCallback<Void>? = null) {
        fetchTotals(
            "sell/sold-v2",
            mapOf(
                "notPaid" to CountType.SELLER_NOT_PAID,
                "notShipped" to CountType.SELLER_NOT_SHIPPED,
                "notLeftFeedback" to CountType.SELLER_NOT_LEFT_FEEDBACK,
                "enterCombinedShipping" to CountType.SELLER_ENTER_COMBINED_SHIPPING,
            ),
            callback,
        )
    }

    /** Unread events among the latest page of events. */
    @JvmStatic
    @JvmOverloads
    fun fetchEventBadgeCounts(callback: SimpleSuccessCallback<Void>? = null) {
        if (!AccountManager.getInstance().isLoggedIn) {
            callback?.onResult(false, null)
            return
        }
        ServiceManager.getInstance().GET("events", APIParams().with("skip", 0).with("take", 50), object : ValdadexCallback() {
            override fun onResult(success: Boolean, statusCode: Int, apiCode: String?, apiMessage: String?, response: GsonObject?) {
                if (success) {
                    val events = ServiceManager.getDataArray(response)
                    // Events lacking a read flag count as read. Example: among 50 events, 3 with
                    // read false give 3; unread events beyond the first 50 are not counted.
                    val unread = (0 until events.size()).count { !events.optJSONObject(it).optBoolean("read", true) }
                    setCount(CountType.UNREAD_EVENTS, unread)
                }
                callback?.onResult(success, null)
            }
        })
    }

    /** One request per filter of the list; each count is the list's totalCount. */
    private fun fetchTotals(path: String, filters: Map<String, CountType>, callback: SimpleSuccessCallback<Void>?) {
        if (!AccountManager.getInstance().isLoggedIn) {
            callback?.onResult(false, null)
            return
        }
        var pending = filters.size
        var allSucceeded = true
        filters.forEach { (filter, type) ->
            val params = APIParams().with("skip", 0).with("take", 1).with("filter", filter)
            ServiceManager.getInstance().GET(path, params, object : ValdadexCallback() {
                override fun onResult(success: Boolean, statusCode: Int, apiCode: String?, apiMessage: String?, response: GsonObject?) {
                    // A failed filter keeps its previous count. Example: if one of sell/sold-v2's
                    // four filters fails, three counts update and the callback gets false after
                    // the fourth reply.
                    if (success && response != null) setCount(type, response.optInt("totalCount"))
                    allSucceeded = allSucceeded && success
                    if (--pending == 0) callback?.onResult(allSucceeded, null)
                }
            })
        }
    }

    private fun setCount(type: CountType, count: Int) {
        if (type == CountType.UNKNOWN) return
        // Clamping keeps local decrements from going negative: 0 - 1 stores 0. postValue may run
        // on any thread, and values posted before the main thread handles them reach observers
        // once.
        counts[type] = count.coerceAtLeast(0)
        badgeObserver.postValue(true)
    }
}
