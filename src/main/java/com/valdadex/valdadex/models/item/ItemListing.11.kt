package com.valdadex.valdadex.models.item

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.types.RealmObject
import push.Clock
import app.resources2.R
import androidx.lifecycle.SavedStateHandle
import com.valdadex.valdadex.models.drafts.DraftContent

open class ItemListing : RealmObject {

    fun MutableRealm.setFavourite(
        favourite: Boolean,
        serverTimeProvider: Clock,
    ) = findLatest(this@ItemListing)?.also {
        it.isFavourite = favourite
        it.displayInWishList = favourite
        // Setting a favourite stamps server time only when no date is recorded yet; unfavouriting
        // clears the date.
        it.addedToFavourites = if (favourite && it.addedToFavourites == null) serverTimeProvider.currentDate() else {
            null
        }
    }

    /**
     * Like the other setters, this does nothing and returns null when the object is no longer
     * stored.
     */
    fun MutableRealm.setHidden(hiddenState: Boolean) = findLatest(this@ItemListing)?.also {
        it.hidden = hiddenState
    }

    fun MutableRealm.setHiddenInProgress(hiddenInProgress: Boolean) =
        findLatest(this@ItemListing)?.also {
            it.hiddenInProgress = hiddenInProgress
        }

    fun MutableRealm.setLastSearch(isLastSearch: Boolean) = findLatest(this@ItemListing)?.also {
        it.isLastSearch = isLastSearch
    }

    fun MutableRealm.setRecommendedLastChance(isRecommendedLastChance: Boolean) =
        findLatest(this@ItemListing)?.also {
            it.isRecommendedLastChance = isRecommendedLastChance
        }

    fun MutableRealm.setSecondLastSearch(isSecondLastSearch: Boolean) =
        findLatest(this@ItemListing)?.also {
            it.isSecondLastSearch = isSecondLastSearch
        }

    fun MutableRealm.setUserHasBid(hasBid: Boolean) = findLatest(this@ItemListing)?.also {
        it.userHasBid = hasBid
    }

    object State {
        const val Active = 0
        const val Complete = 1
        const val Ended = 2
        const val Leading = 3
        const val NotPaid = 4
        const val Paid = 5
        const val OutBid = 6
        const val Won = 7
        const val Lost = 8
        const val ReserveNotMet = 9
        const val BidRemoved = 10
    }

    enum class WackoVerificationType {
        BANKID,
        CARD,
        UNKNOWN
    }

    enum class Condition(val displayName: String) {
        New("new"),
        Used("used"),
        Unknown("unknown")
    }

    enum class RegionLock(val stringRes: Int, val shipsRes: Int) {
        Sweden(R.string.swedish_national, R.string.ships_to_sweden),
        EU(R.string.eu_nationals, R.string.ships_to_eu),
        International(R.string.international, R.string.ships_to_international);

        companion object {
            // Unknown, missing or "nordic" values fall back to Sweden
            fun getRegionLock(name: String?): RegionLock =

                try {
                    name?.let {
                        if (name.equals("nordic", ignoreCase = true)) {
                            Sweden
                        } else {
                            // valueOf matches constant names exactly, so "sweden" throws and the
                            // catch returns Sweden.
                            RegionLock.valueOf(name)
                        }
                    } ?: Sweden

                } catch (e: Exception) {
                    Sweden
                }
        }
    }

    enum class ApiState {
        active,
        bought,
        won,
        ended,
        pending
    }

    companion object {
        /**
         * Auction plus buy-now gives 1, any listing without an auction gives 2, and auction only
         * gives 0.
         */
        fun determineType(draftContent: DraftContent): Int = when {
            draftContent.hasAuction && draftContent.hasBuyNowPrice -> 1
            !draftContent.hasAuction -> 2
            else -> 0
        }

        private const val ITEM_LISTING_ID = "key-item-listing-id"

        /**
         * Returns null when the handle holds no listing id.
         */
        fun getItemListingId(handle: SavedStateHandle) =
            handle.get<Int>(ITEM_LISTING_ID)
    }
}
