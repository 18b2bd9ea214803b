package com.valdadex.valdadex.managers

import com.evdelix.apimanager.GsonObject
import io.realm.Realm
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The seller's selling summary from "sell/summary": this month's counts, the active and sold
 * totals, and the counts of a custom period by listing type. One record, id 0.
 */
class ZalviLin : RealmObject {
    @PrimaryKey
    var id: Int = 0

    var publishedThisMonth: Int = 0
    var unsoldThisMonth: Int = 0
    var soldThisMonth: Int = 0
    var activeThisMonth: Int = 0

    var activeCount: Int = 0
    var activeBinCount: Int = 0
    var activeBidCount: Int = 0
    var activeValue: Int = 0

    var soldCount: Int = 0
    var soldBinCount: Int = 0
    var soldBidCount: Int = 0
    var soldValue: Int = 0

    var maxFreeListingsPerMonth: Int = 100
    var customRangeFrom: String? = null
    var customRangeTo: String? = null

    var activePureAuctionsInCustomRange: Int = 0
    var activeAuctionBinsInCustomRange: Int = 0
    var activePureBinsInCustomRange: Int = 0
    var activeShopItemsInCustomRange: Int = 0

    var soldPureAuctionsInCustomRange: Int = 0
    var soldAuctionBinsInCustomRange: Int = 0
    var soldPureBinsInCustomRange: Int = 0
    var soldShopItemsInCustomRange: Int = 0

    var unsoldPureAuctionsInCustomRange: Int = 0
    var unsoldAuctionBinsInCustomRange: Int = 0
    var unsoldPureBinsInCustomRange: Int = 0
    var unsoldShopItemsInCustomRange: Int = 0

    /** The listings published this month, under the field's earlier name. */
    val auctionsThisMonth: Int
        get() = publishedThisMonth

    companion object {
        /** Writes the summary in data to the realm (inside its transaction) and returns it. */
        @JvmStatic
        fun fromJson(realm: Realm, data: GsonObject?): ZalviLin? {
            data ?: return null
            val thisMonth = data.optJSONObject("thisMonth")
            val active = data.optJSONObject("active")
            val sold = data.optJSONObject("sold")
            val range = data.optJSONObject("customPeriodWithDetails")
            val rangeActive = range?.optJSONObject("activeDetails")
            val rangeSold = range?.optJSONObject("soldDetails")
            val rangeUnsold = range?.optJSONObject("unsoldDetails")
            val summary = ZalviLin().apply {
                id = 0
                publishedThisMonth = thisMonth?.optInt("listed") ?: 0
                unsoldThisMonth = thisMonth?.optInt("unsold") ?: 0
                soldThisMonth = thisMonth?.optInt("sold") ?: 0
                activeThisMonth = thisMonth?.optInt("active") ?: 0
                activeCount = active?.optInt("auctions") ?: 0
                activeBinCount = active?.optInt("bins") ?: 0
                activeBidCount = active?.optInt("bids") ?: 0
                activeValue = active?.optInt("value") ?: 0
                soldCount = sold?.optInt("auctions") ?: 0
                soldBinCount = sold?.optInt("bins") ?: 0
                soldBidCount = sold?.optInt("bids") ?: 0
                soldValue = sold?.optInt("value") ?: 0
                maxFreeListingsPerMonth = data.optInt("maxFreeListingsPerMonth", 100)
                customRangeFrom = range?.optString("from", null)
                customRangeTo = range?.optString("to", null)
                activePureAuctionsInCustomRange = rangeActive?.optInt("pureAuctionsCount") ?: 0
                activeAuctionBinsInCustomRange = rangeActive?.optInt("auctionBinsCount") ?: 0
                activePureBinsInCustomRange = rangeActive?.optInt("pureBinsCount") ?: 0
                activeShopItemsInCustomRange = rangeActive?.optInt("shopItemsCount") ?: 0
                soldPureAuctionsInCustomRange = rangeSold?.optInt("pureAuctionsCount") ?: 0
                soldAuctionBinsInCustomRange = rangeSold?.optInt("auctionBinsCount") ?: 0
                soldPureBinsInCustomRange = rangeSold?.optInt("pureBinsCount") ?: 0
                soldShopItemsInCustomRange = rangeSold?.optInt("shopItemsCount") ?: 0
                unsoldPureAuctionsInCustomRange = rangeUnsold?.optInt("pureAuctionsCount") ?: 0
                unsoldAuctionBinsInCustomRange = rangeUnsold?.optInt("auctionBinsCount") ?: 0
                unsoldPureBinsInCustomRange = rangeUnsold?.optInt("pureBinsCount") ?: 0
                unsoldShopItemsInCustomRange = rangeUnsold?.optInt("shopItemsCount") ?: 0
            }
            return realm.copyToRealmOrUpdate(summary)
        }
    }
}
