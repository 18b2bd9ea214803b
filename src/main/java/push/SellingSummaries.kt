package push

import realm.RealmWriteScope
import realm.WriteMode
import api.GsonObjectWrapper
import com.valdadex.valdadex.managers.ZalviLin

/**
 * Returns null when the wrapper or its element is null; otherwise the built summary is written to
 * Realm and the stored copy is returned.
 */
fun RealmWriteScope.parseZalviLin(element: GsonObjectWrapper?): ZalviLin? {
    if (element == null || element.element == null) return null

    val thisMonth = element.getSafeObject("thisMonth")
    val active = element.getSafeObject("active")
    val sold = element.getSafeObject("sold")

    // One custom period feeds the active, sold and unsold counts by listing type below.
    val customRange = element.getSafeObject("customPeriodWithDetails")
    val rangeFrom = customRange.getString("from")
    val rangeTo = customRange.getString("to")
    val rangeActive = customRange.getSafeObject("activeDetails")
    val rangeSold = customRange.getSafeObject("soldDetails")
    val rangeUnsold = customRange.getSafeObject("unsoldDetails")

    val obj = ZalviLin()
    // Fixed id 0, so every parsed summary targets the same record.
    obj.id = 0
    obj.setPublishedThisMonth(thisMonth.optInt("listed"))
    obj.setUnsoldThisMonth(thisMonth.optInt("unsold"))
    obj.setSoldThisMonth(thisMonth.optInt("sold"))
    obj.setActiveThisMonth(thisMonth.optInt("active"))

    obj.setActiveCount(active.optInt("auctions"))
    obj.setActiveBinCount(active.optInt("bins"))
    obj.setActiveBidCount(active.optInt("bids"))
    obj.setActiveValue(active.optInt("value"))

    obj.setSoldCount(sold.optInt("auctions"))
    obj.setSoldBinCount(sold.optInt("bins"))
    obj.setSoldBidCount(sold.optInt("bids"))
    obj.setSoldValue(sold.optInt("value"))

    // Only this field has an explicit default, 100 when absent.
    obj.setMaxFreeListingsPerMonth(element.getInt("maxFreeListingsPerMonth", 100))
    obj.setCustomRangeFrom(rangeFrom)
    obj.setCustomRangeTo(rangeTo)

    obj.setActivePureAuctionsInCustomRange(rangeActive.optInt("pureAuctionsCount"))
    obj.setActiveAuctionBinsInCustomRange(rangeActive.optInt("auctionBinsCount"))
    obj.setActivePureBinsInCustomRange(rangeActive.optInt("pureBinsCount"))
    obj.setActiveShopItemsInCustomRange(rangeActive.optInt("shopItemsCount"))

    obj.setSoldPureAuctionsInCustomRange(rangeSold.optInt("pureAuctionsCount"))
    obj.setSoldAuctionBinsInCustomRange(rangeSold.optInt("auctionBinsCount"))
    obj.setSoldPureBinsInCustomRange(rangeSold.optInt("pureBinsCount"))
    obj.setSoldShopItemsInCustomRange(rangeSold.optInt("shopItemsCount"))

    obj.setUnsoldPureAuctionsInCustomRange(rangeUnsold.optInt("pureAuctionsCount"))
    obj.setUnsoldAuctionBinsInCustomRange(rangeUnsold.optInt("auctionBinsCount"))
    obj.setUnsoldPureBinsInCustomRange(rangeUnsold.optInt("pureBinsCount"))
    obj.setUnsoldShopItemsInCustomRange(rangeUnsold.optInt("shopItemsCount"))

    // The caller gets the Realm copy, not the unmanaged obj.
    return copyToRealm(obj, WriteMode.ALL)
}
