package com.valdadex.valdadex.models.item

import com.valdadex.valdadex.data.entities.valdadex.causes.Donation
import com.valdadex.valdadex.models.makeoffer.PurchaseOffer
import delegates.valueV2
import formatting.AmountFormatter
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date

open class ItemListing: RealmObject {

    enum class ApiState {
        active, bought, won, ended, pending
    }

    @PrimaryKey
    var id: Int = 0

    var leadingBid: Bid? = null

    var highestOfferByMe: PurchaseOffer? = null

    var highestOfferByOther: PurchaseOffer? = null

    /**
     * Returns the first key whose title matches, and falls back to "sv" when none does.
     */
    fun getLanguageCodeForTitle(title: String): String {
        return titles.entries.find {
            it.value == title
        }?.key ?: "sv"
    }

    fun getLastPurchase(): Purchase? {
        return purchases.filter {
            it.date != null
        }.let {
            // The filter above drops purchases without a date, so the non-null assertion holds.
            // Returns null when there are no dated purchases.
            it.maxByOrNull { it.date!! }
        }
    }

    var donations = realmListOf<Donation>()

    var extendedDescriptions = realmListOf<ExtendedDescription>()

    var descriptionLanguageCode: String? = null

    val displayPriceLocal: String
        get() = AmountFormatter.formatCount(priceAmount)

    var endDate: Date? by this::endDateInstant.valueV2()

    var hidden: Boolean = false

    var hiddenInProgress: Boolean = false
    var exclusiveSellerBlockCurrentUser: Boolean = false

    val hasBids: Boolean get() {
        return bidCount > 0
    }

    val leadingBidAmount: Int
        get() = leadingBid?.amount ?: 0

    /**
     * Order matters: a recorded bought-for price wins, then the bid price when bidding is
     * possible, and otherwise the buy-now price.
     */
    val listingAmount: Int
        get() = if (isBoughtForPrice()) {
            boughtForPrice
        } else if (canBidOnItem()){
            priceAmount
        } else {
            buyNowPrice
        }

    val listingAmountLocal: String
        get() = AmountFormatter.formatCount(listingAmount)

    val hasEndedApi: Boolean
        get() {
            // Active and pending listings count as not ended.
            return when (apiState) {
                ApiState.bought, ApiState.won, ApiState.ended -> true
                else -> false
            }
        }

    var hasValdadexPay: Boolean = false
    var hasCommitUpFront: Boolean = false
    var markedAsClosingSoon: Boolean = false

    /**
     * Both this and hasLeadingBid are false when bidding isn't possible, whatever the bid count.
     */
    val hasStartingPrice: Boolean
        get() = canBidOnItem() && bidCount == 0

    val hasLeadingBid: Boolean
        get() = canBidOnItem() && bidCount > 0

    var lastViewed: Date? by this::lastViewedInstant.valueV2()

    var hasCustomEndDate: Boolean = false
    var hasRestartedChild: Boolean = false
}
