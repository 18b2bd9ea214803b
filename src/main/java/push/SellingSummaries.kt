/*
 * Maps a selling-summary JSON object into a ZalviLin record and stores it through the enclosing
 * RealmWriteScope. It reads the sections thisMonth, active, sold and customPeriodWithDetails
 * first, including the last one's active, sold and unsold detail blocks. It then copies each
 * integer count into its matching field and passes the finished object to copyToRealm.
 */
package push

import realm.RealmWriteScope
import realm.WriteMode
import api.GsonObjectWrapper
import com.valdadex.valdadex.managers.ZalviLin

fun RealmWriteScope.parseZalviLin(element: GsonObjectWrapper?): ZalviLin? {
    // Returns null, writing nothing, when the wrapper or its underlying element is absent.
    if (element == null || element.getElement() == null) return null

    val thisMonth = element.getSafeObject("thisMonth")
    val active = element.getSafeObject("active")
    val sold = element.getSafeObject("sold")

    val customRange = element.getSafeObject("customPeriodWithDetails")
    val rangeFrom = customRange.getString("from")
    val rangeTo = customRange.getString("to")
    val rangeActive = customRange.getSafeObject("activeDetails")
    val rangeSold = customRange.getSafeObject("soldDetails")
    val rangeUnsold = customRange.getSafeObject("unsoldDetails")

    val obj = ZalviLin()
    // The id is always 0, so every parsed summary is written under the same id.
    obj.id = 0
    obj.publishedThisMonth = thisMonth.getInt("listed")
    obj.unsoldThisMonth = thisMonth.getInt("unsold")
    obj.soldThisMonth = thisMonth.getInt("sold")
    obj.activeThisMonth = thisMonth.getInt("active")

    obj.activeCount = active.getInt("auctions")
    obj.activeBinCount = active.getInt("bins")
    obj.activeBidCount = active.getInt("bids")
    obj.activeValue = active.getInt("value")

    obj.soldCount = sold.getInt("auctions")
    obj.soldBinCount = sold.getInt("bins")
    obj.soldBidCount = sold.getInt("bids")
    obj.soldValue = sold.getInt("value")

    // Read from the top-level object rather than a section, with 100 passed as the fallback.
    obj.maxFreeListingsPerMonth = element.getInt("maxFreeListingsPerMonth", 100)
    obj.customRangeFrom = rangeFrom
    obj.customRangeTo = rangeTo

    obj.activePureAuctionsInCustomRange = rangeActive.getInt("pureAuctionsCount")
    obj.activeAuctionBinsInCustomRange = rangeActive.getInt("auctionBinsCount")
    obj.activePureBinsInCustomRange = rangeActive.getInt("pureBinsCount")
    obj.activeShopItemsInCustomRange = rangeActive.getInt("shopItemsCount")

    obj.soldPureAuctionsInCustomRange = rangeSold.getInt("pureAuctionsCount")
    obj.soldAuctionBinsInCustomRange = rangeSold.getInt("auctionBinsCount")
    obj.soldPureBinsInCustomRange = rangeSold.getInt("pureBinsCount")
    obj.soldShopItemsInCustomRange = rangeSold.getInt("shopItemsCount")

    obj.unsoldPureAuctionsInCustomRange = rangeUnsold.getInt("pureAuctionsCount")
    obj.unsoldAuctionBinsInCustomRange = rangeUnsold.getInt("auctionBinsCount")
    obj.unsoldPureBinsInCustomRange = rangeUnsold.getInt("pureBinsCount")
    obj.unsoldShopItemsInCustomRange = rangeUnsold.getInt("shopItemsCount")

    // The caller receives what copyToRealm returns, not the local obj built above.
    return copyToRealm(obj, WriteMode.ALL)
}
