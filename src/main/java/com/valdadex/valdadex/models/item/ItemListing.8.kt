package com.valdadex.valdadex.models.item

import api.GsonObjectWrapper
import app.core.TimeFormatter
import app.realm.util.nullableDateDelegate
import com.valdadex.valdadex.models.attributes.AttributeValue
import com.valdadex.valdadex.models.search.ValdadexSearch
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import push.Clock
import android.os.Bundle
import java.util.Date

open class ItemListing : RealmObject {

    var attributeValuesList: RealmList<AttributeValue> = realmListOf()

    var bids: RealmList<Bid> = realmListOf()

    var bidCount: Int = 0

    var boughtForPrice: Int = 0

    var attributesPreview: RealmList<String> = realmListOf()

    var brandDisplayName: String? = null

    var brandAttributeId: String? = null

    var addedToFavourites: Date? by nullableDateDelegate(this::addedToFavouritesInstant)

    var isUnsold: Boolean = false

    var isWackoLimitReached: Boolean = false

    var isAuthenticated: Boolean = false

    var isSoldViaPurchaseOffer: Boolean = false

    enum class ApiState {
        active,
        bought,
        won,
        ended,
        pending
    }

    val isStateEnded get() = apiState == ApiState.ended
    val isStateWon get() = apiState == ApiState.won
    val isStateWonOrBought get() = apiState == ApiState.won || apiState == ApiState.bought

    /**
     * Applies the number of bids, the reserve state and the next valid bid of a bid event
     * to the latest version of this listing in the given write scope.
     */
    fun itemListingFromBidEventJson(writeScope: MutableRealm, json: GsonObjectWrapper?): ItemListing? {
        var activeItemListing: ItemListing? = null
        if (json != null) {
            // findLatest gives null when this object no longer exists in the realm, and then
            // nothing is written. A null json also returns null without writing.
            val itemListing = writeScope.findLatest(this) ?: return null
            activeItemListing = itemListing.apply {
                bidCount = json.getInt("NumberOfBids", bidCount)
                // reserve holds the negation of ReservePriceReached, so true means the reserve
                // price is not yet reached. The current value is passed as the fallback.
                reserve = !json.getBoolean("ReservePriceReached", reserve)
                nextBid = json.getInt("NextValidBidAmount", nextBid)
                writeScope.setUpdatedAt()
                // Once a listing has any bid, buy-it-now is switched off. Nothing here switches it
                // back on.
                if (bidCount != 0) this.canBuyItNow = false
            }
        }
        return activeItemListing
    }

    fun linkToSearch(writeScope: MutableRealm, valdadexSearch: ValdadexSearch): Boolean {
        val search = writeScope.findLatest(valdadexSearch) ?: return false
        val listing = writeScope.findLatest(this) ?: return false
        val itemListingToLink = search.itemListings.find { it.id == listing.id }
        // The listing is matched by id, so it is never added twice. An existing link counts as
        // success.
        return if (itemListingToLink != null) true else search.itemListings.add(listing)
    }

    fun linkToSearchAsRelatedListing(valdadexSearch: ValdadexSearch) {
        // Unlike linkToSearch, this changes valdadexSearch directly without findLatest, so the
        // caller must pass an object it can already write to.
        val itemListingExists = valdadexSearch.relatedListings.any { it.id == id }
        if (!itemListingExists) {
            valdadexSearch.relatedListings.add(this)
        }
    }

    fun longTimeRemainingString(serverTimeProvider: Clock): CharSequence {
        // preCheckDate text takes priority. A null endDate gives an empty string.
        return preCheckDate() ?: endDate?.let { endDate ->
            val currentTime = serverTimeProvider.currentMillis()
            // Time is measured against the server clock. The result is negative once endDate has
            // passed.
            val timeRemaining = endDate.time - currentTime
            TimeFormatter.formatTimeRemaining(timeRemaining, true, false, endDate)
        } ?: ""
    }

    fun markAsRemoved(writeScope: MutableRealm): ItemListing? {
        val listing = writeScope.findLatest(this)?.apply {
            isRemoved = true
            stateString = ApiState.ended.toString()
        }
        return listing
    }

    fun onItemRelisted(writeScope: MutableRealm): ItemListing? {
        val listing = writeScope.findLatest(this)?.apply {
            // A relisted item is marked ended, but unlike markAsRemoved, it is not flagged
            // removed.
            stateString = ApiState.ended.toString()
        }
        return listing
    }

    fun putItemListingId(bundle: Bundle) {
        bundle.putInt("key-item-listing-id", id)
    }

    fun removeFromWishlist(writeScope: MutableRealm): ItemListing? {
        val listing = writeScope.findLatest(this)?.apply {
            displayInWishList = false
        }
        return listing
    }

    fun removeRecommendedCategories(writeScope: MutableRealm): ItemListing? {
        val listing = writeScope.findLatest(this)?.apply {
            recommendedCategories.clear()
        }
        return listing
    }

    fun removeRecommendedCategory(writeScope: MutableRealm, categoryId: Int): ItemListing? {
        val listing = writeScope.findLatest(this)?.apply {
            recommendedCategories.remove(categoryId)
        }
        return listing
    }

    fun resetLastViewed(writeScope: MutableRealm): ItemListing? {
        val listing = writeScope.findLatest(this)?.apply {
            lastViewed = null
        }
        return listing
    }

}
