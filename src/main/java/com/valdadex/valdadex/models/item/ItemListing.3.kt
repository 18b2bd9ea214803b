package com.valdadex.valdadex.models.item

import push.AccountManager
import push.Clock
import push.Strings

import app.core.CurrencyFormatter
import app.realm.util.RealmInstantDelegates
import app.resources2.R

import android.os.Bundle

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import java.util.Date
import java.util.concurrent.TimeUnit

open class ItemListing : RealmObject {
    private var _startDate: RealmInstant? = null
    private var _endDate: RealmInstant? = null
    private var _lastViewed: RealmInstant? = null
    val addedToFavourites: Date? by RealmInstantDelegates.nullableDate(this::_addedToFavourites)
    var type: Int = 0
    var wishlistCount: Int? = null
    var isNotAvailable: Boolean = false

    // An empty state string counts as no state
    val apiState: ApiState?
        get() {
            val stateString = stateString ?: return null
            if (stateString.isEmpty()) return null
            // valueOf is case-sensitive and throws IllegalArgumentException for any name not in
            // ApiState.
            return ApiState.valueOf(stateString)
        }

    /**
     * Type 3 never shows an end date; without a known API state, isActive decides.
     */
    private fun showsEndDate(serverTimeProvider: Clock): Boolean =
        this.type != 3 && (this.apiState?.let { state ->
            state == ApiState.active
        } ?: run {
            this.isActive(serverTimeProvider)
        })

    enum class ApiState {
        active, bought, won, ended, pending
    }

    fun asBundle(bundle: Bundle?): Bundle {
        return (bundle ?: Bundle()).apply {
            putInt("key-item-listing-id", this@ItemListing.id)
        }
    }

    fun bidString(serverTimeProvider: Clock): CharSequence {
        val showsEndDate = showsEndDate(serverTimeProvider)
        var s = ""
        if (showsEndDate) {
            when (type) {
                // Buy-now price wins over an offer, and an offer wins over the bid count.
                0, 1 -> s = when {
                    hasBuyNow() -> Strings.getString(R.string.buy_now_price, CurrencyFormatter.format(buyNowPrice))
                    canCreateOffer -> Strings.getString(R.string.make_offer)
                    bidCount == 1 -> Strings.getString(R.string.bid_count_one, bidCount)
                    else -> Strings.getString(R.string.bid_count_many, bidCount)
                }
                2, 3 -> s = Strings.getString(R.string.fixed_price)
            }
        } else if (canCreateOffer) {
            s = Strings.getString(R.string.make_offer)
        } else if (isShopItem()) {
            s = Strings.getString(R.string.fixed_price)
        }
        // When no branch applies, an empty string is returned.
        return s
    }

    // Listings started less than 24 hours ago can be marked as new
    fun canBeMarkedNew(serverTimeProvider: Clock): Boolean {
        val startDate = startDate
        // A listing started 23 hours ago gives 82,800,000 ms, under 86,400,000, so it counts as
        // new; a future start date also passes.
        return startDate != null && serverTimeProvider.currentTime() - startDate.time < TimeUnit.HOURS.toMillis(24L)
    }

    fun canBeRestarted(accountManager: AccountManager): Boolean =
        !isNotAvailable && isListingMine(accountManager) && purchases.isEmpty() && bidCount == 0

    fun canBidOnItem(): Boolean = type == 0 || type == 1

    fun canLordaNo(): Boolean = hasCommitUpFront && (type == 1 || type == 2)

    fun MutableRealm.clearUserHasBid(): ItemListing? =
        findLatest(this@ItemListing)?.apply {
            userHasBid = false
            maxBid = 0
        }

    fun MutableRealm.decrementWishListCounter(): ItemListing? =
        findLatest(this@ItemListing)?.apply {
            // A missing count is taken as 0, so the result can be -1.
            wishlistCount = (wishlistCount ?: 0) - 1
        }

    fun MutableRealm.addPurchase(purchase: Purchase?): ItemListing? =
        purchase?.let { item: Purchase ->
            findLatest(this@ItemListing)?.apply {
                // The contains check keeps a purchase from being listed twice.
                if (!purchases.contains(item)) {
                    purchases.add(item)
                }
            }
        }

    fun MutableRealm.deleteItemListing(): Unit? =
        findLatest(this@ItemListing)?.let { category ->
            listOf(
                category.photos,
                category.extendedDescriptions,
                category.purchases,
                category.bids,
                category.shippingOptions,
                category.donations,
                category.paymentProviders,
                category.attributeValuesList
            ).forEach { listItem ->
                delete(listItem)
            }
            category.paymentFeatures.clear()
            category.recommendedCategories.clear()

            // Realm does not cascade deletes, so linked child objects go first; the two lists
            // above are only emptied.
            delete(category)
        }

    fun MutableRealm.addRecommendedCategory(categoryId: Int): ItemListing? =
        findLatest(this@ItemListing)?.apply {
            recommendedCategories.add(categoryId)
        }
}
