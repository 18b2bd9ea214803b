package com.valdadex.valdadex.models.item

import Kh.PriceFormatter
import Ml.o
import Qc.StringIds
import Rj.f_2
import Rj.h_2
import Td.Clock
import Td.ResourceProvider
import Td.UserEligibility
import android.text.TextUtils
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.attributes.AttributeValue

open class ItemListing : h_2 {

    enum class ApiState {
        active,
        bought,
        won,
        ended,
        pending
    }

    var brandAttributeId: String? = null
        get() = field
        private set(value) {
            field = value
        }

    var brandDisplayName: String? = null
        get() = field
        private set(value) {
            field = value
        }

    var condition: String? = null
        get() = field
        private set(value) {
            field = value
        }

    val conditionString: String
        get() {
            // Null and empty both give an empty string; any other value not matched as "New" gets
            // the other-condition text.
            if (!TextUtils.isEmpty(condition)) {
                val conditionString: String = ResourceProvider.instance.getString(
                    if (o.A(condition, "New", true)) StringIds.conditionNew
                    else StringIds.conditionOther
                )
                return conditionString
            }
            return ""
        }

    var boughtForPrice: Int = 0
        get() = field
        private set(value) {
            field = value
        }

    var buyNowPrice: Int = 0
        get() = field
        private set(value) {
            field = value
        }

    var description: String? = null
        get() = field
        private set(value) {
            field = value
        }

    var brameLinCostForFixedPrice: Int = 0
        get() = field
        private set(value) {
            field = value
        }

    var bidCount: Int = 0
        get() = field
        private set(value) {
            field = value
        }

    var canBuyItNow: Boolean = false
        get() = field
        private set(value) {
            field = value
        }

    var canCreateOffer: Boolean = false
        get() = field
        private set(value) {
            field = value
        }

    var leadingBid: Bid? = null
        get() = field
        private set(value) {
            field = value
        }

    var reserve: Boolean = false
        get() = field
        private set(value) {
            field = value
        }

    val currentBidAmount: Int
        get() {
            // With no leading bid this is nextBid, not 0.
            return if (leadingBid == null) nextBid else leadingBid?.amount ?: 0
        }

    val currentBidLocalString: String
        get() {
            return PriceFormatter.format(currentBidAmount)
        }

    val currentBidString: String
        get() {
            return PriceFormatter.format(currentBidAmount)
        }

    // Maps the purchase, listing state and the user's bids to a buying-state code.
    fun getBuyingState(purchase: Purchase?, isMeManager: UserEligibility, serverTimeProvider: Clock): Int {
        // A purchase settles the state by itself: paid with buyer feedback gives 1, paid without
        // gives 5, unpaid gives 4.
        if (purchase != null) {
            return if (purchase.isPaid) {
                if (purchase.hasBuyFeedback()) 1 else 5
            } else {
                4
            }
        }
        // Bought or won gives 7 before time or bids are checked.
        if (apiState == ApiState.bought || apiState == ApiState.won) {
            return 7
        }
        // The ended state counts as inactive even when the clock check passes; both must hold for
        // a live listing.
        val active = apiState != ApiState.ended && isActive(serverTimeProvider = serverTimeProvider)
        if (!active) {
            if ((userHasBid)) {
                return when {
                    // After close, leading gives 7 only when reserve is false; leading with
                    // reserve set still gives 8.
                    userIsLeadingIgnoreReserve(isMeManager) && !reserve -> 7
                    else -> 8
                }
            }
            // Closed, and this user placed no bid.
            return 2
        }
        // A removed leading bid gives 10 before the user's own bids are looked at.
        if (leadingBid?.isRemoved == true) {
            return 10
        }
        if(userHasBid) {
            return when {
                // With reserve set, leading gives 9 instead of 3.
                reserve -> {
                    when {
                        userIsLeadingIgnoreReserve(isMeManager) -> 9
                        else -> 6
                    }
                }
                userIsLeadingIgnoreReserve(isMeManager) -> 3
                else -> 6
            }
        }

        // Live, with no bid from this user.
        return 0
    }

    var buyItNowValdadexLink: String? = null
        get() = field
        private set(value) {
            field = value
        }

    var attributesPreview: f_2<String>  = Cj.d_2.a<String>()
        get() = field
        private set(value) {
            field = value
        }

    var bids: f_2<Bid>  = Cj.d_2.a<Bid>()
        get() = field
        private set(value) {
            field = value
        }

    var campaign: ItemListingCampaign? = null
        get() = field
        private set(value) {
            field = value
        }

    var attributeValuesList: f_2<AttributeValue>  = Cj.d_2.a<AttributeValue>()
        get() = field
        private set(value) {
            field = value
        }

    var category: ProductCategory? = null
        get() = field
        private set(value) {
            field = value
        }
}
