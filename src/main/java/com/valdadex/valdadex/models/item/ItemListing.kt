/*
 * Stores auction and fixed-price listings in Realm and derives amounts, labels, state codes and
 * remaining-time values from their fields. ItemListing holds the stored fields, and its getters
 * turn prices, bids, state strings and timestamps into display values. Its MutableRealm extensions
 * and writeScope overloads fetch the live copy with findLatest before changing it, so they must
 * run inside a caller's write. Top-level builders create or refresh rows: itemListingFromJson
 * merges an API object field by field and calls parseBidInfo and
 * readAllowedValuesFromRelistedAuction, while itemListingFromDraftListing and
 * itemListingFromFirebase build rows from a draft or a MapWrapper. The companion's static helpers
 * open their own write through modelWrite.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.ext.realmDictionaryOf

import io.realm.kotlin.types.RealmDictionary

import androidx.core.text.HtmlCompat

import com.valdadex.valdadex.data.entities.valdadex.causes.Donation
import com.valdadex.valdadex.models.PaymentProvider
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.attributes.AttributeValue
import com.valdadex.valdadex.models.attributes.Attribute
import com.valdadex.valdadex.models.makeoffer.OfferConfiguration
import com.valdadex.valdadex.models.makeoffer.PurchaseOffer
import com.valdadex.valdadex.models.user.User

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date
import kotlinx.datetime.Instant
import push.Clock
import push.Strings
import app.core.CurrencyFormatter
import app.resources2.R
import android.os.Bundle
import io.realm.kotlin.MutableRealm
import java.util.concurrent.TimeUnit
import push.UserEligibility
import android.text.TextUtils
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.models.StoredMe
import com.valdadex.valdadex.models.meUser
import com.valdadex.valdadex.models.modelChange
import com.valdadex.valdadex.models.modelRealm
import com.valdadex.valdadex.models.modelWrite
import com.valdadex.valdadex.models.wrapped
import io.realm.kotlin.ext.isValid
import java.util.Locale
import android.text.style.ForegroundColorSpan
import app.extensions.lastPurchaseLabel
import app.core.TimeFormatter
import app.language.AppLanguageManager
import api.GsonObjectWrapper
import com.valdadex.valdadex.models.search.ValdadexSearch
import androidx.lifecycle.SavedStateHandle
import com.valdadex.valdadex.models.drafts.DraftContent
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.toRealmList
import app.prefs.copyToRealmOrNull
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import app.core.LocaleHelper
import app.core.MapWrapper
import app.core.getOrCreate
import app.core.logFailure
import app.core.runQueryOnIo
import push.BlockedMemberCache
import com.valdadex.valdadex.data.entities.valdadex.causes.donation
import com.valdadex.valdadex.models.paymentProvider
import com.valdadex.valdadex.models.productCategoryFromJson
import com.valdadex.valdadex.models.productCategoryGetOrCreate
import com.valdadex.valdadex.models.attributes.attributeFromItemListingJson
import com.valdadex.valdadex.models.attributes.attributeValueFromJson
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.makeoffer.offerConfiguration
import com.valdadex.valdadex.models.makeoffer.purchaseOffer
import com.valdadex.valdadex.models.user.user
import api.ApiTools
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.concurrent.CancellationException

/**
 * Realm-persisted listing. Each timestamp is stored in a private RealmInstant field and exposed
 * two ways: Instant accessors and a Date property, both reading and writing the field directly.
 */
open class ItemListing : RealmObject {
    /**
     * Returns null when the listing is no longer in this realm, because findLatest finds no live
     * copy. The JvmName gives the JVM method its own name, since the member
     * setFavourite(writeScope, favourite, clock) would otherwise compile to the same signature.
     */
    @JvmName("setFavouriteInRealm")
    fun MutableRealm.setFavourite(
        favourite: Boolean,
        serverTimeProvider: Clock,
    ) = findLatest(this@ItemListing)?.also {
        it.isFavourite = favourite
        it.displayInWishList = favourite
        // A listing that is favourited again keeps its first addedToFavourites, so its place in a
        // date-sorted wishlist does not move. Unfavouriting clears the date.
        it.addedToFavourites = if (favourite) it.addedToFavourites ?: serverTimeProvider.currentDate() else null
    }

    /**
     * Same findLatest pattern as setFavourite; the JvmName keeps it apart from the member
     * setHidden(writeScope, hidden).
     */
    @JvmName("setHiddenInRealm")
    fun MutableRealm.setHidden(hiddenState: Boolean) = findLatest(this@ItemListing)?.also {
        it.hidden = hiddenState
    }

    @JvmName("setHiddenInProgressInRealm")
    fun MutableRealm.setHiddenInProgress(hiddenInProgress: Boolean) =
        findLatest(this@ItemListing)?.also {
            it.hiddenInProgress = hiddenInProgress
        }

    /**
     * No JvmName is needed here because no member overload takes the same parameters.
     */
    fun MutableRealm.setLastSearch(isLastSearch: Boolean) = findLatest(this@ItemListing)?.also {
        it.isLastSearch = isLastSearch
    }

    @JvmName("setRecommendedLastChanceInRealm")
    fun MutableRealm.setRecommendedLastChance(isRecommendedLastChance: Boolean) =
        findLatest(this@ItemListing)?.also {
            it.isRecommendedLastChance = isRecommendedLastChance
        }

    fun MutableRealm.setSecondLastSearch(isSecondLastSearch: Boolean) =
        findLatest(this@ItemListing)?.also {
            it.isSecondLastSearch = isSecondLastSearch
        }

    /**
     * Only sets the flag. clearUserHasBid also resets maxBid, which this setter does not touch.
     */
    @JvmName("setUserHasBidInRealm")
    fun MutableRealm.setUserHasBid(hasBid: Boolean) = findLatest(this@ItemListing)?.also {
        it.userHasBid = hasBid
    }

    /**
     * Buying-state codes. getBuyingState returns these numbers as literals, so any renumbering
     * here must also be made there.
     */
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

    /**
     * verificationType parses wackoVerificationType with valueOf, so the stored string must match
     * one of these names exactly, including case.
     */
    enum class WackoVerificationType {
        BANKID, CARD, UNKNOWN
    }

    /**
     * conditionString does not use this enum; it compares the raw condition string itself.
     */
    enum class Condition(val displayName: String) {
        New("new"),
        Used("used"),
        Unknown("unknown")
    }

    /**
     * Each region has two string resources: the first is its label, the second its shipping line.
     */
    enum class RegionLock(val stringRes: Int, val shipsRes: Int) {
        Sweden(R.string.swedish_national, R.string.ships_to_sweden),
        EU(R.string.eu_nationals, R.string.ships_to_eu),
        International(R.string.international, R.string.ships_to_international);

        companion object {
            // Unknown, missing or "nordic" values fall back to Sweden
            fun getRegionLock(name: String?): RegionLock =

                try {
                    // valueOf is case-sensitive and throws for names it does not know. The catch
                    // maps those to Sweden, so the preview's "SE" also ends up as Sweden.
                    name?.let {
                        if (name.equals("nordic", ignoreCase = true)) {
                            Sweden
                        } else {
                            RegionLock.valueOf(name)
                        }
                    } ?: Sweden

                } catch (e: Exception) {
                    Sweden
                }
        }
    }

    /**
     * The primary key. The id queries and the copyToRealm upserts with UpdatePolicy.ALL all match
     * rows by this value.
     */
    @PrimaryKey
    var id: Int = 0

    /**
     * Keyed by language code. JSON, draft and MapWrapper parsing each write one entry and leave
     * the other languages in place.
     */
    var titles: RealmDictionary<String> = realmDictionaryOf()

    // Title in the current app language, falling back to the first stored title.
    val title: String?
        get() {
            // Example: with titles {"sv" to "Lampa"} and the app language "en", the lookup misses
            // and the first stored value, "Lampa", is returned.
            return titles[AppLanguageManager.currentLanguageTag()] ?: titles.values.firstOrNull()
        }
    /**
     * itemListingFromJson replaces this on every parse with the tag it is given, which is empty by
     * default.
     */
    open var tag: String? = null
    /**
     * These RealmInstant fields are the stored values. The public Date properties and the Instant
     * getters and setters below convert to and from them.
     */
    internal var _endDate: RealmInstant? = null
    internal var _addedToFavourites: RealmInstant? = null
    internal var _lastViewed: RealmInstant? = null
    internal var _updatedAt: RealmInstant? = null
    /**
     * Also written by setPrice from the JSON "price" key. The price getter returns it unchanged.
     */
    var buyNowPrice: Int = 0
    var bidCount: Int = 0
    open var type: Int = 0
    var reservePrice: Int = 0
    /**
     * True while a reserve price is still unmet. The bid-event parser stores the negation of
     * ReservePriceReached, and userIsLeading requires this flag to be false.
     */
    var reserve: Boolean = false

    val currentBidAmount: Int
        get() {
            // With no leading bid this shows nextBid, the amount a first bid needs. A leading bid
            // whose amount is null gives 0.
            return if (leadingBid == null) nextBid else leadingBid?.amount ?: 0
        }

    val currentBidLocalString: String
        get() {
            return CurrencyFormatter.formatCurrent(currentBidAmount)
        }

    val currentBidString: String
        get() {
            return CurrencyFormatter.formatCurrent(currentBidAmount)
        }

    // Maps the purchase, listing state and the user's bids to a buying-state code.
    fun getBuyingState(purchase: Purchase?, isMeManager: UserEligibility, serverTimeProvider: Clock): Int {
        // The checks run in priority order: purchase, final API state, time, removed leading bid,
        // then the user's own bid. A paid purchase gives 1 (Complete) with buyer feedback and 5
        // (Paid) without it. An unpaid purchase gives 4 (NotPaid).
        if (purchase != null) {
            return if (purchase.isPaid) {
                if (purchase.hasBuyFeedback()) 1 else 5
            } else {
                4
            }
        }
        // 7 is State.Won. Both bought and won map to it even when the user has no purchase stored.
        if (apiState == ApiState.bought || apiState == ApiState.won) {
            return 7
        }
        // A listing counts as over when the API says "ended" or when the server clock is past its
        // end date.
        val active = apiState != ApiState.ended && isActive(serverTimeProvider = serverTimeProvider)
        if (!active) {
            // Once the listing is over, a user who bid gets 7 (Won) only if their bid leads and
            // the reserve is met, and 8 (Lost) otherwise. A user who did not bid gets 2 (Ended).
            if ((userHasBid)) {
                return when {
                    userIsLeadingIgnoreReserve(isMeManager) && !reserve -> 7
                    else -> 8
                }
            }
            return 2
        }
        // 10 (BidRemoved). This is checked before the user's own bid, so a removed leading bid
        // overrides Leading.
        if (leadingBid?.isRemoved == true) {
            return 10
        }
        if(userHasBid) {
            return when {
                // While the reserve is unmet, a leading user gets 9 (ReserveNotMet) and a trailing
                // one 6 (OutBid). Once it is met, leading gives 3 (Leading) and trailing gives 6.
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

        // 0 (Active): the listing is still running and the user has not bid.
        return 0
    }
    /**
     * setFavourite sets isFavourite and displayInWishList together, but removeFromWishlist clears
     * only displayInWishList, so the two can differ.
     */
    var isFavourite: Boolean = false
    var displayInWishList: Boolean = false
    var isRecommendedLastChance: Boolean = false
    /**
     * Changed here only by the setLastSearch and setSecondLastSearch extensions; the JSON parser
     * never sets them.
     */
    var isLastSearch: Boolean = false
    var isSecondLastSearch: Boolean = false
    var isFavoriteSellerItem: Boolean = false
    var isNotAvailable: Boolean = false

    // An empty state string counts as no state
    val apiState: ApiState?
        get() {
            val stateString = stateString ?: return null
            if (stateString.isEmpty()) return null
            // Matching is case-sensitive; a name not in ApiState gives null.
            return ApiState.entries.firstOrNull { it.name == stateString }
        }

    /**
     * Type 3 never shows an end date. With a known state, only "active" shows one; with no state,
     * the clock check decides. Example: state "ended" gives false even when the end date is still
     * in the future.
     */
    private fun showsEndDate(serverTimeProvider: Clock): Boolean =
        this.type != 3 && (this.apiState?.let { state ->
            state == ApiState.active
        } ?: run {
            this.isActive(serverTimeProvider)
        })

    /**
     * The names are lowercase so they match API state strings. markAsRemoved writes
     * ApiState.ended.toString(), which is "ended", and apiState reads that back as ended.
     */
    enum class ApiState {
        active, bought, won, ended, pending
    }

    val isStateEnded get() = apiState == ApiState.ended
    val isStateWon get() = apiState == ApiState.won
    val isStateWonOrBought get() = apiState == ApiState.won || apiState == ApiState.bought

    /**
     * Applies the number of bids, the reserve state and the next valid bid of a bid event
     * to the latest version of this listing in the given write scope.
     */
    fun itemListingFromBidEventJson(writeScope: MutableRealm, json: GsonObjectWrapper?): ItemListing? {
        // Returns null when json is null or when the listing no longer exists in this write.
        var activeItemListing: ItemListing? = null
        if (json != null) {
            val itemListing = writeScope.findLatest(this) ?: return null
            activeItemListing = itemListing.apply {
                // Each getter falls back to the current value, so keys missing from the event
                // leave those fields unchanged.
                bidCount = json.getInt("NumberOfBids", bidCount)
                reserve = !json.getBoolean("ReservePriceReached", reserve)
                nextBid = json.getInt("NextValidBidAmount", nextBid)
                setUpdatedAt(writeScope)
                // Once any bid exists, buy-it-now is withdrawn. Example: NumberOfBids 3 sets
                // canBuyItNow to false, while 0 leaves it as it was.
                if (bidCount != 0) this.canBuyItNow = false
            }
        }
        return activeItemListing
    }

    /**
     * Returns false when either object is missing from the realm. An already linked id returns
     * true without adding it a second time.
     */
    fun linkToSearch(writeScope: MutableRealm, valdadexSearch: ValdadexSearch): Boolean {
        val search = writeScope.findLatest(valdadexSearch) ?: return false
        val listing = writeScope.findLatest(this) ?: return false
        val itemListingToLink = search.itemListings.find { it.id == listing.id }
        // RealmList.add returns true, so a newly linked listing also reports true.
        return if (itemListingToLink != null) true else search.itemListings.add(listing)
    }

    /** Realm-java style: the caller's transaction is open and [valdadexSearch] is writable. */
    fun linkToSearch(valdadexSearch: ValdadexSearch): Boolean =
        valdadexSearch.itemListings.any { it.id == id } || valdadexSearch.itemListings.add(this)

    fun linkToSearchAsRelatedListing(valdadexSearch: ValdadexSearch) {
        // Unlike linkToSearch, this changes valdadexSearch directly without findLatest, so the
        // caller must pass an object it can already write to.
        val itemListingExists = valdadexSearch.relatedListings.any { it.id == id }
        // Compared by id rather than by object, so a second copy of the same listing is not added.
        if (!itemListingExists) {
            valdadexSearch.relatedListings.add(this)
        }
    }

    /**
     * preCheckDate's result wins when it is non-null. For types 0 to 2 with an end date, the
     * remaining milliseconds go to the formatter. Example: an end 90,000 ms after the server clock
     * passes 90000.
     */
    fun longTimeRemainingString(serverTimeProvider: Clock): CharSequence {
        return preCheckDate() ?: endDate?.let { endDate ->
            val currentTime = serverTimeProvider.currentMillis()
            val timeRemaining = endDate.time - currentTime
            TimeFormatter.formatTimeRemaining(timeRemaining, true, false, endDate)
        } ?: ""
    }

    /**
     * Setting the state to "ended" as well as isRemoved makes apiState, hasEndedApi and isActive
     * all treat the listing as finished.
     */
    fun markAsRemoved(writeScope: MutableRealm): ItemListing? {
        val listing = writeScope.findLatest(this)?.apply {
            isRemoved = true
            stateString = ApiState.ended.toString()
        }
        return listing
    }

    /**
     * Relisting ends only this listing's state; isRemoved stays unchanged, unlike markAsRemoved.
     */
    fun onItemRelisted(writeScope: MutableRealm): ItemListing? {
        val listing = writeScope.findLatest(this)?.apply {
            stateString = ApiState.ended.toString()
        }
        return listing
    }

    /**
     * Uses the same key as ITEM_LISTING_ID, asBundle and getItemListingFromBundle, so fromBundle
     * can read the id back.
     */
    fun putItemListingId(bundle: Bundle) {
        bundle.putInt("key-item-listing-id", id)
    }

    /**
     * Only hides the listing from the wishlist; isFavourite and addedToFavourites keep their
     * values.
     */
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
            // On a list of Int, remove(value) removes the first matching value, not the element at
            // that index. Since addRecommendedCategory allows repeats, one call removes only one
            // copy.
            recommendedCategories.remove(categoryId)
        }
        return listing
    }

    /**
     * Stamps the time with the device clock, not with a server Clock.
     */
    fun updateLastViewed(writeScope: MutableRealm): ItemListing? =
        writeScope.findLatest(this)?.apply { lastViewed = Date() }

    fun resetLastViewed(writeScope: MutableRealm): ItemListing? {
        val listing = writeScope.findLatest(this)?.apply {
            lastViewed = null
        }
        return listing
    }

    /**
     * Creates a new Bundle when given null, and writes the id under the same key as
     * putItemListingId.
     */
    fun asBundle(bundle: Bundle?): Bundle {
        return (bundle ?: Bundle()).apply {
            putInt("key-item-listing-id", this@ItemListing.id)
        }
    }

    /**
     * Example for type 0 or 1: with buy-now available at 999 it shows the buy-now text, otherwise
     * the offer text, otherwise the singular or plural bid count. Types 2 and 3 show the
     * fixed-price text, and other types show nothing. When no end date is shown, it gives the
     * offer text, the fixed-price text for shop items, or an empty string.
     */
    fun bidString(serverTimeProvider: Clock): CharSequence {
        val showsEndDate = showsEndDate(serverTimeProvider)
        var s = ""
        if (showsEndDate) {
            when (type) {
                0, 1 -> s = when {
                    hasBuyNow() -> Strings.format(R.string.buy_now_price, CurrencyFormatter.formatCurrent(buyNowPrice))
                    canCreateOffer -> Strings.getString(R.string.make_offer)
                    bidCount == 1 -> Strings.format(R.string.bid_count_one, bidCount)
                    else -> Strings.format(R.string.bid_count_many, bidCount)
                }
                2, 3 -> s = Strings.getString(R.string.fixed_price)
            }
        } else if (canCreateOffer) {
            s = Strings.getString(R.string.make_offer)
        } else if (isShopItem()) {
            s = Strings.getString(R.string.fixed_price)
        }
        return s
    }

    // Listings started less than 24 hours ago can be marked as new
    fun canBeMarkedNew(serverTimeProvider: Clock): Boolean {
        // Copied into a local value because startDate is a computed property, so the null check
        // and the use read the same value. Example: started 23 h ago gives true, 25 h ago gives
        // false, and no start date gives false.
        val startDate = startDate
        return startDate != null && serverTimeProvider.currentMillis() - startDate.time < TimeUnit.HOURS.toMillis(24L)
    }

    /**
     * A listing can be restarted only when it is the user's own, still available, and has no
     * purchases and no bids.
     */
    fun canBeRestarted(accountManager: UserEligibility): Boolean =
        !isNotAvailable && isListingMine(accountManager) && purchases.isEmpty() && bidCount == 0

    /**
     * Types 0 and 1 are the ones determineType gives to drafts with an auction.
     */
    fun canBidOnItem(): Boolean = type == 0 || type == 1

    /**
     * Requires hasCommitUpFront and type 1 or 2, the two types determineType gives to drafts that
     * are not auction-only.
     */
    fun canLordaNo(): Boolean = hasCommitUpFront && (type == 1 || type == 2)

    /**
     * maxBid is reset as well because itemListingFromJson sets userHasBid again whenever maxBid is
     * non-zero, including when a response leaves maxBid at its stored value.
     */
    @JvmName("clearUserHasBidInRealm")
    fun MutableRealm.clearUserHasBid(): ItemListing? =
        findLatest(this@ItemListing)?.apply {
            userHasBid = false
            maxBid = 0
        }

    @JvmName("decrementWishListCounterInRealm")
    fun MutableRealm.decrementWishListCounter(): ItemListing? =
        findLatest(this@ItemListing)?.apply {
            // A null count is treated as 0 before subtracting.
            wishlistCount = (wishlistCount ?: 0) - 1
        }

    @JvmName("addPurchaseInRealm")
    fun MutableRealm.addPurchase(purchase: Purchase?): ItemListing? =
        purchase?.let { item: Purchase ->
            findLatest(this@ItemListing)?.apply {
                // The contains check stops the same purchase from being listed twice. A null
                // purchase returns null without touching the realm.
                if (!purchases.contains(item)) {
                    purchases.add(item)
                }
            }
        }

    /**
     * Realm does not delete linked objects along with their owner, so the objects in each owned
     * list are deleted first and then the listing itself. Links such as category, seller and
     * transaction are left in place. Returns null when the listing is already gone.
     */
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
            // These two lists hold plain values rather than objects, so they are cleared instead
            // of being passed to delete.
            category.paymentFeatures.clear()
            category.recommendedCategories.clear()

            delete(category)
        }

    fun MutableRealm.addRecommendedCategory(categoryId: Int): ItemListing? =
        findLatest(this@ItemListing)?.apply {
            // Nothing checks whether the id is already present, so the same category id can appear
            // more than once.
            recommendedCategories.add(categoryId)
        }
    var isOnDisplay: Boolean = false
    var showsMoreFromSameCampaign: Boolean = false
    var isCancelled: Boolean = false
    internal var _startDate: RealmInstant? = null
    var description: String? = null
    var regionLock: String? = null
    var condition: String? = null

    val conditionString: String
        get() {
            // TextUtils.isEmpty covers both null and "". Any other value that is not "new" in any
            // case, including "Used" or "1", gets the used label.
            if (!TextUtils.isEmpty(condition)) {
                val conditionString: String = Strings.getString(
                    if (condition.equals("New", true)) R.string.tr_ConditionNew
                    else R.string.tr_ConditionUsed
                )
                return conditionString
            }
            return ""
        }
    var referenceString: String? = null
    var buyItNowValdadexLink: String? = null
    /**
     * readAllowedValuesFromRelistedAuction deletes the old object before it assigns a new one.
     */
    var preferredShipping: PreferredShipping? = null

    // Falls back to the medium url when the medium-fit url is blank.
    val photoThumbnailUrl: String? get() =
        photos.firstOrNull()?.let { photo ->
            photo.mediumFitUrl.takeUnless { it.isNullOrBlank() } ?: photo.mediumUrl
        }
    /**
     * The first photo's rotation as a float; 0 when there are no photos or the rotation is null.
     */
    val photoThumbnailRotation get() =
        photos.firstOrNull()?.imageRotation?.toFloat() ?: 0f
    /**
     * The raw API state. Read it through apiState, which returns null for unknown or empty values.
     */
    var stateString: String? = null
    var shippingText: String? = null
    /**
     * itemListingFromJson clears and refills this list whenever the response has "attributes".
     */
    var attributeValuesList: RealmList<AttributeValue> = realmListOf()

    /**
     * The listing's attributes, each with its values from attributeValuesList, in the order the
     * values were stored. Names and refinements come from the stored attributes; values whose
     * attribute is not stored are left out.
     */
    val attributesList: List<Attribute>
        get() = attributeValuesList.groupBy { it.attributeId }.mapNotNull { (attributeId, values) ->
            val stored = modelRealm.query<Attribute>("id == $0", attributeId).first().find() ?: return@mapNotNull null
            // A new unmanaged Attribute is built so the stored one is not changed. Each read of
            // this property runs one modelRealm query per distinct attributeId.
            Attribute().apply {
                id = stored.id
                displayName = stored.displayName
                searchRefinement = stored.searchRefinement
                attributeValues.addAll(values)
            }
        }
    /**
     * Cleared and refilled from the "donations" array when it is present; otherwise the list is
     * kept.
     */
    var donations: RealmList<Donation> = realmListOf()
    /**
     * The next valid bid amount. It is also the fallback for currentBidAmount and the last
     * fallback for priceAmount.
     */
    var nextBid: Int = 0
    val nextBidLocal get() = CurrencyFormatter.formatCurrent(nextBid)
    var viewCount: Int = 0
    /**
     * Null until the API sends a count. The increment and decrement methods treat null as 0.
     */
    var wishlistCount: Int? = null
    var quantity: Int = 0
    var vat: Float = 0.0f
    var isHighlighted: Boolean = false
    var isPromoted: Boolean = false
    var hasCustomEndDate: Boolean = false
    var hidden: Boolean = false
    var hiddenInProgress: Boolean = false
    /**
     * Set by parseBidInfo when the member's bid becomes the leading one, and by
     * itemListingFromJson when maxBid is non-zero. Cleared by clearUserHasBid.
     */
    var userHasBid: Boolean = false
    /**
     * Assigned on every JSON parse without falling back to the current value, and forced to false
     * by a bid event once bids exist.
     */
    var canBuyItNow: Boolean = false
    /**
     * Set by markAsRemoved and by the JSON "removed" key. isActive is false while it is set.
     */
    open var isRemoved: Boolean = false
    // Updates the latest version of this listing inside the given write scope
    @JvmName("setFavouriteSellerItemInRealm")
    fun MutableRealm.setFavouriteSellerItem(isFavoriteSellerItem: Boolean): ItemListing? = findLatest(this@ItemListing)?.apply {
        this.isFavoriteSellerItem = isFavoriteSellerItem
    }

    var exclusiveSellerBlockCurrentUser: Boolean = false

    val hasBids: Boolean get() {
        // True when there is at least one bid. numberOfBids gives a different count when an
        // opening bid is set.
        return bidCount > 0
    }

    val leadingBidAmount: Int
        get() = leadingBid?.amount ?: 0

    /**
     * Example: boughtForPrice 500 gives 500. Otherwise types that take bids use priceAmount and
     * the rest use buyNowPrice.
     */
    val listingAmount: Int
        get() = if (isBoughtForPrice) {
            boughtForPrice
        } else if (canBidOnItem()){
            priceAmount
        } else {
            buyNowPrice
        }

    val listingAmountLocal: String
        get() = TimeFormatter.formatCount(listingAmount)

    val hasEndedApi: Boolean
        get() {
            return when (apiState) {
                // Active, pending and a null state all count as not ended.
                ApiState.bought, ApiState.won, ApiState.ended -> true
                else -> false
            }
        }
    var hasValdadexPay: Boolean = false
    var hasCommitUpFront: Boolean = false
    var hasRestartedChild: Boolean = false
    var restartedChildId: Int = 0
    /**
     * Replaced only when the "transaction" object parses to a purchase; otherwise the stored one
     * is kept.
     */
    var transaction: Purchase? = null
    var seller: User? = null
    var isUnsold: Boolean = false
    var boughtForPrice: Int = 0
    var descriptionLanguageCode: String? = null

    val displayPriceLocal: String
        get() = TimeFormatter.formatCount(priceAmount)
    var isCreatedFromKlarna: Boolean = false
    var canCreateOffer: Boolean = false
    var isSoldViaPurchaseOffer: Boolean = false
    var highestOfferByMe: PurchaseOffer? = null
    var highestOfferByOther: PurchaseOffer? = null

    fun getLanguageCodeForTitle(title: String): String {
        // Returns the language key whose stored title equals the given text, or "sv" when none
        // matches. This lets a title without a language code overwrite the entry it already
        // matches.
        return titles.entries.find {
            it.value == title
        }?.key ?: "sv"
    }

    val lastPurchase: Purchase?
        get() = purchases.filter {
            it.date != null
        }.let {
            it.maxByOrNull { it.date!! }
        }
    /**
     * When a response has "offerConfiguration", the old object is deleted before the new one is
     * assigned.
     */
    var offerConfiguration: OfferConfiguration? = null
    var isInShoppingCart: Boolean = false
    var attributesPreview: RealmList<String> = realmListOf()
    /**
     * Set from the first value of the attribute whose searchRefinement is "attr_brand". It is not
     * cleared when a later response has no brand.
     */
    var brandAttributeId: String? = null
    var brandDisplayName: String? = null
    var requiresAuthentication: Boolean = false
    var isAuthenticated: Boolean = false
    var paymentAmountForBid: Int = 0
    var paymentAmountForFixedPrice: Int = 0
    var brameLinCostForFixedPrice: Int = 0
    var isBrameLinMandatory: Boolean = false
    var isBrameLinAvailable: Boolean = false
    var restartedId: Int = 0

    /**
     * Replaced from "images" subject to the rules in itemListingFromJson. photoThumbnailUrl,
     * mediumFitUrl and smallFitUrl read only the first element.
     */
    var photos: RealmList<PhotoResource> = realmListOf()

    // Types 2 and 3 use the higher of reserve and buy-now price; other types fall back
    // through opening bid, buy-now price and next bid, or -1 when none is set.
    val priceAmount: Int get() = leadingBid?.amount?.takeIf {
        // A leading bid of 0 or less is ignored. Examples: type 2 with reserve 300 and buy-now 500
        // gives 500; type 0 with opening bid 100 gives 100; with nothing set it gives -1.
        it > 0
    } ?: when (type) {
        3, 2 -> maxOf(reservePrice, buyNowPrice)

        else -> when {
            openingBid > 0 -> openingBid
            buyNowPrice > 0 -> buyNowPrice
            nextBid > 0 -> nextBid
            else -> -1
        }
    }

    val price get() = buyNowPrice
    val mediumFitUrl get() = photos.firstOrNull()?.mediumFitUrl
    var category: ProductCategory? = null
    var extendedDescriptions: RealmList<ExtendedDescription> = realmListOf()
    var shippingOptions: RealmList<ShippingMethod> = realmListOf()
    var shippingTerms: String? = null


    var paymentProviders: RealmList<PaymentProvider> = realmListOf()
    var paymentFeatures: RealmList<String> = realmListOf()
    var purchases: RealmList<Purchase> = realmListOf()
    /**
     * Category ids in insertion order; the same id can appear more than once.
     */
    var recommendedCategories: RealmList<Int> = realmListOf()

    // "err" when there is no end date, null for types 0, 1 and 2, otherwise empty
    private fun preCheckDate(): String? =
        when {
            endDate == null -> "err"
            else ->
                when (type) {
                    1, 0, 2 -> null
                    else -> ""
                }
        }


    /**
     * parseBidInfo replaces this only when there is no leading bid yet or the new bid is later.
     */
    var leadingBid: Bid? = null
    var bids: RealmList<Bid> = realmListOf()
    var openingBid: Int = 0
    /**
     * clearUserHasBid resets this to 0 together with userHasBid.
     */
    var maxBid: Int = 0
    val maxBidLocal get() = CurrencyFormatter.formatCurrent(maxBid)
    var markedAsClosingSoon: Boolean = false

    /**
     * These two are mutually exclusive for bidding types, and both are false for other types.
     */
    val hasStartingPrice: Boolean
        get() = canBidOnItem() && bidCount == 0

    val hasLeadingBid: Boolean
        get() = canBidOnItem() && bidCount > 0
    var campaign: ItemListingCampaign? = null
    var isBuyerVerificationRequired: Boolean = false
    var isWackoLimitReached: Boolean = false
    /**
     * Stored as an enum name string, and parsed by verificationType with valueOf. Missing JSON
     * values become UNKNOWN.
     */
    var wackoVerificationType: String = WackoVerificationType.UNKNOWN.toString()
    var searchResultOriginString: String? = null
    /**
     * Overwritten on each JSON parse with the page argument, which may be null.
     */
    var page: String? = null

    val imageCount: Int get() = photos.size


    // Read from and written to the stored RealmInstant; null when none is stored.
    var endDate: Date?
        get() = _endDate?.let { Date(it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000) }
        set(value) {
            // floorDiv and mod keep the nanosecond part non-negative for dates before 1970. For
            // example, -1500 ms becomes -2 s plus 500,000,000 ns, and the getter turns that back
            // into -2000 + 500 = -1500 ms.
            _endDate = value?.let { RealmInstant.from(it.time.floorDiv(1000), (it.time.mod(1000L) * 1_000_000).toInt()) }
        }

    /**
     * The Instant accessors keep full nanosecond precision, whereas the Date property drops
     * anything below a millisecond.
     */
    fun getEndDateInstant(): Instant? = _endDate?.toInstant()

    fun setEndDateInstant(instant: Instant?) {
        _endDate = instant?.toRealmInstant()
    }

    var addedToFavourites: Date?
        get() = _addedToFavourites?.let { Date(it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000) }
        set(value) {
            // Uses the same millisecond conversion as endDate; setFavourite only replaces a stored
            // value when it is null.
            _addedToFavourites = value?.let { RealmInstant.from(it.time.floorDiv(1000), (it.time.mod(1000L) * 1_000_000).toInt()) }
        }

    fun getAddedToFavouritesInstant(): Instant? = _addedToFavourites?.toInstant()

    fun setAddedToFavouritesInstant(instant: Instant?) {
        _addedToFavourites = instant?.toRealmInstant()
    }

    var lastViewed: Date?
        get() = _lastViewed?.let { Date(it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000) }
        set(value) {
            // Set by updateLastViewed and cleared by resetLastViewed; hasBeenViewed reads it.
            _lastViewed = value?.let { RealmInstant.from(it.time.floorDiv(1000), (it.time.mod(1000L) * 1_000_000).toInt()) }
        }

    fun getLastViewedInstant(): Instant? = _lastViewed?.toInstant()

    fun setLastViewedInstant(instant: Instant?) {
        _lastViewed = instant?.toRealmInstant()
    }

    var updatedAt: Date?
        get() = _updatedAt?.let { Date(it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000) }
        set(value) {
            // setUpdatedAt writes the device time here on every JSON parse, bid event and row
            // creation.
            _updatedAt = value?.let { RealmInstant.from(it.time.floorDiv(1000), (it.time.mod(1000L) * 1_000_000).toInt()) }
        }

    fun getUpdatedAtInstant(): Instant? = _updatedAt?.toInstant()

    fun setUpdatedAtInstant(instant: Instant?) {
        _updatedAt = instant?.toRealmInstant()
    }

    var startDate: Date?
        get() = _startDate?.let { Date(it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000) }
        set(value) {
            // canBeMarkedNew measures the 24-hour window from this value.
            _startDate = value?.let { RealmInstant.from(it.time.floorDiv(1000), (it.time.mod(1000L) * 1_000_000).toInt()) }
        }

    /**
     * Becomes false again after resetLastViewed.
     */
    fun hasBeenViewed(): Boolean = lastViewed != null

    val smallFitUrl: String?
        get() = photos.firstOrNull()?.smallFitUrl

    /**
     * Null when no reserve price is set, so callers can hide the line.
     */
    val reserveString: String?
        get() = if (reservePrice > 0) TimeFormatter.formatCount(reservePrice) else null

    /**
     * An unknown stored name reads as null, and setting null clears the stored string.
     */
    var searchResultOrigin: SearchResultOrigin?
        get() = SearchResultOrigin.entries.firstOrNull { it.name == searchResultOriginString }
        set(value) {
            searchResultOriginString = value?.name
        }

    /**
     * Built by the lastPurchaseLabel extension; an empty string when that returns null.
     */
    val shippingOptionsString: String
        get() = lastPurchaseLabel().orEmpty()

    /**
     * Works like longTimeRemainingString but passes a colour span and uses the formatter's short
     * form.
     */
    fun getShortTimeRemainingString(textColor: ForegroundColorSpan?, serverTimeProvider: Clock): CharSequence {
        val preCheckDate = preCheckDate()
        if (preCheckDate != null) return preCheckDate

        val date = endDate ?: return ""
        // Negative once the end date has passed; the value is handed to the formatter as it is.
        val remaining = date.time - serverTimeProvider.currentMillis()
        return TimeFormatter.formatTimeRemaining(remaining, date, textColor = textColor)
    }

    fun getStartDateInstant(): Instant? = _startDate?.toInstant()

    fun setStartDateInstant(instant: Instant?) {
        _startDate = instant?.toRealmInstant()
    }

    val cleanTitle: String
        get() = HtmlCompat.fromHtml(titles[Locale.getDefault().language] ?: title.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString()

    /**
     * Example: bidCount 5 with an opening bid of 100 gives 4, and with no opening bid gives 5.
     */
    val numberOfBids: Int
        get() = bidCount - if (openingBid > 0) 1 else 0

    /**
     * Always LIVE_AUCTION, whatever the listing's fields hold.
     */
    val listingLiveStatus: ListingLiveStatus
        get() = ListingLiveStatus.LIVE_AUCTION

    val subtitle: CharSequence?
        get() = null

    val condition_string: String?
        get() = condition?.let { conditionString }

    val userHasBids: Boolean
        get() = userHasBid

    /**
     * These five getters return fixed values and read no field.
     */
    val canCreateDonation: Boolean get() = false
    val isUserSeller: Boolean get() = false
    val isFixed: Boolean get() = false
    val timeToDonate: Boolean get() = false
    val donationUser: String? get() = null

    val verificationType: ItemListing.WackoVerificationType
        get() =
            ItemListing.WackoVerificationType.valueOf(wackoVerificationType)

    val photosUrls: List<String>?
        get() = photos.map { it.zoomSmall }


    // ---- What the managers and screens read and call ----

    fun interface Callback {
        /**
         * The Callback, ListCallback and ViewCountCallback interfaces report a request's success,
         * HTTP code and message together with its result.
         */
        fun onResult(success: Boolean, httpCode: Int, message: String?, itemListing: ItemListing?)
    }

    fun interface ListCallback {
        fun onResult(success: Boolean, httpCode: Int, message: String?, hasMore: Boolean, itemListings: List<ItemListing?>)
    }

    fun interface ViewCountCallback {
        fun onResult(success: Boolean, httpCode: Int, message: String?, itemId: Int)
    }

    /** In the endless recommendations list. */
    var isRecommended: Boolean = false

    /** Still running: not removed, in no final state, and ending after [now]. */
    private fun isActiveAt(now: Long): Boolean =
        !isRemoved && (apiState == null || apiState == ApiState.active) && (endDate?.time ?: 0L) > now

    /**
     * Checks against the server clock passed in, where the isActive property uses the device
     * clock.
     */
    fun isActive(serverTimeProvider: Clock): Boolean = isActiveAt(serverTimeProvider.currentMillis())

    /** As isActive(Clock), against the device clock. */
    val isActive: Boolean
        get() = isActiveAt(System.currentTimeMillis())

    /** Shown as closed: no longer active by the device clock. */
    fun willDisplayClosed(): Boolean = !isActive

    /** Ended with its outcome known (bought, won or ended). */
    val isComplete: Boolean
        get() = hasEndedApi

    val isStatePending: Boolean
        get() = apiState == ApiState.pending

    val isShopItem: Boolean
        /**
         * The JvmName keeps this property's getter apart from the isShopItem() function, which
         * would otherwise compile to the same JVM method.
         */
        @JvmName("isShopItemValue") get() = type == ListingType.ShopItem

    fun isShopItem(): Boolean = type == ListingType.ShopItem

    val isBoughtForPrice: Boolean
        get() = boughtForPrice > 0

    val isRestarted: Boolean
        get() = hasRestartedChild

    /** Buy-it-now is still offered. */
    fun hasBuyNow(): Boolean = canBuyItNow && buyNowPrice > 0

    /** The reserve price is set and not yet reached. */
    fun hasReserve(): Boolean = reserve

    /**
     * True when any shipping option is pickup or pickup-only.
     */
    fun hasPickup(): Boolean = shippingOptions.any { it.isPickup() || it.isPickupOnly() }

    /**
     * The isNotEmpty check makes an empty list return false, whereas all() alone would return true
     * for it.
     */
    fun hasPickupOnly(): Boolean = shippingOptions.isNotEmpty() && shippingOptions.all { it.isPickup() || it.isPickupOnly() }

    /**
     * A zero-priced pickup option does not count as free shipping.
     */
    fun hasFreeShipping(): Boolean = shippingOptions.any { it.price == 0 && !it.isPickup() && !it.isPickupOnly() }

    val displayPrice: String
        get() = CurrencyFormatter.formatCurrent(priceAmount)

    val buyNowString: String
        get() = CurrencyFormatter.formatCurrent(buyNowPrice)

    fun timeRemainingString(serverTimeProvider: Clock): CharSequence = longTimeRemainingString(serverTimeProvider)

    val timeRemainingString: CharSequence
        /**
         * An anonymous Clock on the device time, so Java callers get the string without passing a
         * clock.
         */
        @JvmName("timeRemainingStringValue") get() = longTimeRemainingString(object : Clock {
            override fun currentMillis() = System.currentTimeMillis()
        })

    fun userHasBid(): Boolean = userHasBid

    /** The leading bid is the signed-in member's, whether or not the reserve is reached. */
    @JvmOverloads
    fun userIsLeadingIgnoreReserve(isMeManager: UserEligibility? = null): Boolean =
        leadingBid?.isMine(isMeManager ?: StoredMe) == true

    /** The signed-in member leads and the reserve is reached. */
    @JvmOverloads
    fun userIsLeading(isMeManager: UserEligibility? = null): Boolean = userIsLeadingIgnoreReserve(isMeManager) && !reserve

    /**
     * Also true when the user has bid but there is no leading bid.
     */
    @JvmOverloads
    fun userIsOutbid(isMeManager: UserEligibility? = null): Boolean = userHasBid && !userIsLeadingIgnoreReserve(isMeManager)

    /**
     * Decided by the manager's isEligible on the seller, falling back to StoredMe when no manager
     * is given.
     */
    fun isListingMine(isMeManager: UserEligibility? = null): Boolean = (isMeManager ?: StoredMe).isEligible(seller)

    /**
     * Stamps updatedAt with the device clock.
     */
    fun setUpdatedAt(writeScope: MutableRealm? = null) {
        updatedAt = Date()
    }

    fun setPrice(writeScope: MutableRealm?, price: Int) {
        buyNowPrice = price
    }

    /**
     * The commit-flag variants pass the change to modelChange, while the writeScope variants
     * change the live copy found through findLatest.
     */
    fun setHidden(isHidden: Boolean, commit: Boolean) = modelChange(commit) { hidden = isHidden }

    fun setHidden(writeScope: MutableRealm, hidden: Boolean): ItemListing? = writeScope.setHidden(hidden)

    fun setHiddenInProgress(hiddenInProgress: Boolean, commit: Boolean) = modelChange(commit) { this.hiddenInProgress = hiddenInProgress }

    fun setHiddenInProgress(writeScope: MutableRealm, hiddenInProgress: Boolean): ItemListing? = writeScope.setHiddenInProgress(hiddenInProgress)

    fun setRecommended(isRecommended: Boolean, commit: Boolean) = modelChange(commit) { this.isRecommended = isRecommended }

    fun setRecommendedLastChance(isRecommendedLastChance: Boolean, commit: Boolean) =
        modelChange(commit) { this.isRecommendedLastChance = isRecommendedLastChance }

    fun setRecommendedLastChance(writeScope: MutableRealm, isRecommendedLastChance: Boolean): ItemListing? =
        writeScope.setRecommendedLastChance(isRecommendedLastChance)

    /** Without a clock the device time stamps a new favourite. */
    fun setFavourite(favourite: Boolean, commit: Boolean) = modelChange(commit) {
        isFavourite = favourite
        displayInWishList = favourite
        addedToFavourites = if (favourite) addedToFavourites ?: Date() else null
    }

    /**
     * Without a clock, the device time stamps a new favourite.
     */
    fun setFavourite(writeScope: MutableRealm, favourite: Boolean, serverTimeProvider: Clock? = null): ItemListing? =
        writeScope.setFavourite(favourite, serverTimeProvider ?: object : Clock {
            override fun currentMillis() = System.currentTimeMillis()
        })

    @JvmOverloads
    fun clearUserHasBid(writeScope: MutableRealm? = null): ItemListing? =
        (if (writeScope != null) writeScope.findLatest(this) else this)?.apply {
            userHasBid = false
            maxBid = 0
        }

    fun setUserHasBid(writeScope: MutableRealm, hasBid: Boolean): ItemListing? = writeScope.setUserHasBid(hasBid)

    fun setUserHasBid(hasBid: Boolean, commit: Boolean) = modelChange(commit) { userHasBid = hasBid }

    fun addPurchase(writeScope: MutableRealm, purchase: Purchase?): ItemListing? = writeScope.addPurchase(purchase)

    /**
     * A null count becomes 1.
     */
    fun incrementWishListCounter() {
        wishlistCount = (wishlistCount ?: 0) + 1
    }

    fun incrementWishListCounter(writeScope: MutableRealm): ItemListing? =
        writeScope.findLatest(this)?.apply { incrementWishListCounter() }

    fun decrementWishListCounter(writeScope: MutableRealm): ItemListing? = writeScope.decrementWishListCounter()

    fun setFavouriteSellerItem(writeScope: MutableRealm, isFavoriteSellerItem: Boolean): ItemListing? =
        writeScope.setFavouriteSellerItem(isFavoriteSellerItem)

    /** Realm-java style: the caller's transaction is open. */
    fun removeFromWishlist() {
        displayInWishList = false
    }

    /** Realm-java style: the caller's transaction is open. */
    fun decrementWishListCounter() {
        wishlistCount = (wishlistCount ?: 0) - 1
    }

    /** Realm-java style: the caller's transaction is open. */
    fun resetLastViewed() {
        lastViewed = null
    }

    /** Realm-java style: the caller's transaction is open. */
    fun removeRecommendedCategories() {
        recommendedCategories.clear()
    }

    /** Realm-java style: the caller's transaction is open. */
    fun markAsRemoved() {
        isRemoved = true
        stateString = ApiState.ended.toString()
    }

    /**
     * Only the state changes; isRemoved stays untouched.
     */
    fun onItemRelisted() {
        stateString = ApiState.ended.toString()
    }

    /** A withdrawn listing has ended. */
    fun withdrawAuction() {
        stateString = ApiState.ended.toString()
    }

    /** Deletes this listing and the objects it owns; the commit flag of the realm-java form is not needed. */
    @Suppress("UNUSED_PARAMETER")
    fun deleteItemListing(commit: Boolean) {
        // Runs the MutableRealm deleteItemListing extension inside a write opened by modelWrite.
        modelWrite { deleteItemListing() }
    }

    companion object {
        /** Parses a listing of the API into the store, inside the caller's transaction or one of its own. */
        @JvmStatic
        fun fromJson(realm: io.realm.Realm?, json: GsonObject?, forceImagesUpdate: Boolean, tag: String?): ItemListing? =
            modelWrite { itemListingFromJson(StoredMe, json.wrapped(), null, tag.orEmpty(), forceImagesUpdate) }

        @JvmStatic
        fun fromJson(json: GsonObject?, forceImagesUpdate: Boolean, tag: String?): ItemListing? =
            fromJson(null, json, forceImagesUpdate, tag)

        /** The stored listing with this id, created empty when there is none. */
        @JvmStatic
        fun fromId(realm: io.realm.Realm?, itemId: Int): ItemListing = modelWrite { itemListingFromId(itemId) }

        @JvmStatic
        fun fromId(itemId: Int): ItemListing = fromId(null, itemId)

        /**
         * The category is attached only when categoryId is non-zero; otherwise the stored category
         * is kept.
         */
        @JvmStatic
        fun fromId(itemId: Int, categoryId: Int): ItemListing = modelWrite { itemListingFromId(itemId, categoryId) }

        /** The stored listing whose id the bundle carries, or null. */
        @JvmStatic
        fun fromBundle(bundle: Bundle?): ItemListing? {
            // Bundle.getInt returns 0 for a missing key, so both a missing key and an id of 0 give
            // null.
            val itemId = bundle?.getInt(ITEM_LISTING_ID)?.takeIf { it != 0 } ?: return null
            return modelRealm.query<ItemListing>("id == $0", itemId).first().find()
        }

        /** Applies the "bid" of a listing response; returns the parsed bid. */
        @JvmStatic
        fun parseBidInfo(realm: io.realm.Realm?, listing: ItemListing?, json: GsonObject?): Bid? =
            modelWrite { parseBidInfo(listing, json.wrapped(), StoredMe) }

        @JvmStatic
        fun readAllowedValuesFromRelistedAuction(realm: io.realm.Realm?, listing: ItemListing?, json: GsonObject?) {
            modelWrite { readAllowedValuesFromRelistedAuction(listing, json.wrapped(), StoredMe) }
        }

        /**
         * Builds an unmanaged listing filled with fixed values; nothing is written to the realm.
         */
        fun previewInstance(): ItemListing {
            return ItemListing().apply {
                tag = "123456"
                // 72_000_000 ms is 20 hours after creation.
                _endDate =
                    Instant.fromEpochMilliseconds((System.currentTimeMillis() + 72000000)).toRealmInstant()
                buyNowPrice = 999
                bidCount = 0
                reservePrice = 0
                description =
                    "Lorem ipsum dolor sit amet, consectetuer adipiscing elit. Aliquam tincidunt mauris eu risus. Morbi leo mi, nonummy eget tristique non, rhoncus non leo. Nullam faucibus mi quis velit. Integer in sapien. Fusce tellus odio, dapibus id fermentum quis, suscipit id erat. Fusce fermentum odio nec arcu. Nunc nonummy metus. Nullam rhoncus aliquam metus. Morbi leo mi, nonummy eget tristique non, rhoncus non leo. Sed in libero ut nibh placerat accumsan. Cras pede libero, dapibus nec, pretium sit amet, tempor quis.</p><p>Vivamus euismod mauris. Pellentesque pretium lectus id turpis. In laoreet, magna id viverra tincidunt, sem odio bibendum justo, vel imperdiet sapien wisi sed libero. Fusce suscipit libero eget elit. Praesent vitae arcu tempor neque lacinia pretium. Nunc nonummy metus. Suspendisse sagittis ultrices augue. Morbi leo mi, nonummy eget tristique non, rhoncus non leo. Sed in libero ut nibh placerat accumsan. Mauris metus. Mauris dolor felis, sagittis at, luctus sed, aliquam non, tellus. Nullam sit amet pede vel arcu aliquet pretium. Curabitur bibendum justo non orci. Aliquam erat volutpat. In laoreet, magna id viverra tincidunt, sem odio bibendum justo, vel imperdiet sapien wisi sed libero. Etiam dictum tincidunt diam."
                // No RegionLock constant is named "SE", so getRegionLock maps this to Sweden.
                regionLock = "SE"
                // conditionString shows the used label for "1", because it is not "new".
                condition = "1"
                referenceString = "Flmp012"
                id = 123456
                hasValdadexPay = true
                photos =
                    realmListOf(PhotoResource.previewInstance())
                quantity = 1
                requiresAuthentication = true
                isAuthenticated = false
                category = ProductCategory.previewInstance()
                seller = User.previewInstance()

                attributesPreview =
                    realmListOf("Brand", "Size")
            }

        }

        fun debugInstance(): ItemListing {
            return ItemListing().apply {
                tag = "sampletag"
                // Ends 48 hours after creation. bidCount is 20 although the bids list stays empty.
                _endDate =
                    Instant.fromEpochMilliseconds(System.currentTimeMillis() + (48 * 3600 * 1000))
                        .toRealmInstant()
                buyNowPrice = 999
                bidCount = 20
                reservePrice = 0
            }
        }

        /**
         * Example: auction plus buy-now gives 1, auction only gives 0, and no auction gives 2
         * whether or not there is a buy-now price.
         */
        fun determineType(draftContent: DraftContent): Int = when {
            draftContent.hasAuction && draftContent.hasBuyNowPrice -> 1
            !draftContent.hasAuction -> 2
            else -> 0
        }

        /**
         * The draft as a stored listing (see itemListingFromDraftListing), in a write of its own.
         * [isPreview] does not change the listing; without [includeImages] it has no photos.
         */
        fun fromDraftListing(
            listingDraft: ListingDraft?,
            isForceFreeShipping: Boolean = false,
            isPreview: Boolean = false,
            itemId: Int = 0,
            includeImages: Boolean = true,
        ): ItemListing? = modelWrite {
            // With the default itemId of 0, every draft build upserts the same row with id 0 and
            // replaces the previous one.
            itemListingFromDraftListing(listingDraft, isForceFreeShipping, itemId, StoredMe)?.also {
                // The photos are cleared after the copy, inside the same write, so the stored row
                // has no photos.
                if (!includeImages) it.photos.clear()
            }
        }

        private const val ITEM_LISTING_ID = "key-item-listing-id"

        /**
         * Null when the handle holds no id under this key.
         */
        fun getItemListingId(handle: SavedStateHandle) =
            handle.get<Int>(ITEM_LISTING_ID)
    }

    fun getBidBy(memberId: Int): List<Bid> {
        // Bids without a user are never matched.
        return bids.filter { it.user?.id == memberId }
    }
}

/**
 * For fixed-price listings, the end time of day is the current device time, so the listing ends at
 * the same clock time it was created. Example: an auction starting Monday 10:15 with 7 days and
 * "18:30" ends the next Monday at 18:30.
 */
private fun calculateEndDate(isAuction: Boolean, startDate: ZonedDateTime, durationDays: Int, endHourInput: String): Date {
    var endHourString = endHourInput
    if (!isAuction) {
        // HH is the 24-hour field, matching the hours value read back from it below.
        endHourString = SimpleDateFormat("HH:mm", LocaleHelper.getCurrentLocale()).format(Date())
    }
    // Any parse failure drops both parts. "18" throws on index 1 after hours was set, and "18:xx"
    // fails on the minutes; in both cases hours is reset to -1 while minutes stays -1, so the
    // start time of day is kept.
    val timeStringParts: Array<String> = endHourString.split(":").toTypedArray()
    var minutes = -1
    var hours = -1
    try {
        hours = timeStringParts[0].toInt()
        minutes = timeStringParts[1].toInt()
    } catch (e: NumberFormatException) {
        hours = -1
    } catch (e: IndexOutOfBoundsException) {
        hours = -1
    }

    // plusDays keeps the start's zone, and withHour and withMinute leave its seconds and
    // nanoseconds as they are.
    var calendar = startDate.plusDays(durationDays.toLong())
    // Sets the end time to the given hour
    if (hours >= 0) {
        calendar = calendar.withHour(hours)
    }
    // And its minutes
    if (minutes >= 0) {
        calendar = calendar.withMinute(minutes)
    }

    return DateTimeUtils.toDate(calendar.toInstant())
}

suspend fun TypedRealm.getItemListingFromBundle(bundle: Bundle?): ItemListing? {
    // Reads the same key that putItemListingId and asBundle write; an id of 0 counts as absent.
    val itemListingId = bundle?.getInt("key-item-listing-id")?.takeIf { it != 0 }

    return itemListingId?.let { id ->
        query<ItemListing>("id == $0", id).first().runQueryOnIo()
    }
}

/**
 * Walks up the parent categories, root first, over at most five levels. Example: C with parent B
 * and grandparent A gives [A, B, C]. On deeper chains only the five nearest levels are kept.
 */
fun ItemListing.getNavList(): List<ProductCategory> {
    var currentCat: ProductCategory? = category ?: return emptyList()
    val navList = ArrayList<ProductCategory>()
    for (i in 0..<5) {
        // currentCat is non-null here, because of the early return before the loop and the break
        // after each step.
        navList.add(0, currentCat!!)
        currentCat = currentCat.parentCategory
        if (currentCat == null) {
            break
        }
    }
    return navList
}

fun ItemListing.isMine(): Boolean {
    // Unlike isListingMine, this reads seller.isMe directly; with no seller it returns false.
    return seller?.isMe ?: false
}

/**
 * Example: a listing with 2 bids and no buy-now cannot be withdrawn, while one with buy-now still
 * offered can.
 */
fun ItemListing.isWithdrawEnabled(): Boolean = hasBuyNow() || bidCount == 0

fun MutableRealm.itemListingFromDraftListing(
    draftListing: ListingDraft?,
    isForceFreeShipping: Boolean,
    itemId: Int = 0,
    accountManager: UserEligibility,
): ItemListing? {
    // Returns null for a null draft, a draft that is not in this realm, or a draft without
    // content.
    if (draftListing == null) {
        return null
    }

    val listingDraft = findLatest(draftListing)
    val draftContent = listingDraft?.draftContent ?: return null

    // The object is built unmanaged and then upserted with UpdatePolicy.ALL, so every field of a
    // stored row with the same id is replaced; fields not set here get their defaults.
    return copyToRealm(ItemListing().apply {
        val listingId = itemId
        id = listingId

        // The seller is always the current member from meUser().
        seller = meUser()

        val title = draftContent.title ?: ""
        val languageCode = draftListing.languageCode ?: "sv"
        titles[languageCode] = title

        description = draftContent.description

        category = productCategoryGetOrCreate(draftContent.categoryId)

        val now = ZonedDateTime.now(ZoneId.systemDefault())
        startDate = DateTimeUtils.toDate(now.toInstant())

        // Auctions use the draft's day count, or 7 when it is missing or not positive. Other
        // listings always run 30 days.
        val durationDays = if (draftContent.hasAuction) {
            draftContent.durationDays?.takeIf { it > 0 } ?: 7
        } else {
            30
        }

        endDate = calculateEndDate(draftContent.hasAuction, now, durationDays, draftContent.endHour.orEmpty())

        buyNowPrice = draftContent.price
        canBuyItNow = draftContent.hasBuyNowPrice
        type = ItemListing.determineType(draftContent)
        openingBid = draftContent.openingBid
        reserve = draftContent.isHasReserve
        reservePrice = draftContent.reserve
        regionLock = draftContent.regionLock
        vat = draftContent.vat.toFloat()
        // "Used" and "New" match conditionString's case-insensitive check.
        condition = if (draftContent.isUsed()) "Used" else "New"

        attributeValuesList = draftContent.appliedAttributeValues

        paymentProviders = draftContent.paymentMethods.map {
            PaymentProvider().apply {
                this.provider = it.provider
                this.name = it.name
            }
        }.toRealmList()

        shippingOptions = draftContent.shippingSelections.map {
            ShippingMethod().apply {
                // Example: provider "x" at price 49 gives "x_49". The identifier keeps the draft
                // price even when isForceFreeShipping sets the price to 0.
                this.identifier = it.provider + "_" + it.price
                this.provider = it.provider
                this.name = it.name
                this.price = if (isForceFreeShipping) 0 else it.price
            }
        }.toRealmList()

        // The pickup option is appended after the selected methods, always at price 0 with the
        // identifier "takeaway_0".
        if (draftContent.isPickup) {
            shippingOptions.add(ShippingMethod().apply {
                this.identifier = "takeaway_0"
                this.provider = "takeaway"
                this.price = 0
                this.name = "Avhämtning"
            })
        }

        photos = draftContent.images.map {
            PhotoResource().apply {
                // A missing image id or server url becomes an empty string.
                this.identifier = it.imageId ?: ""
                this.mediumUrl = it.serverUrl ?: ""
                this.imageRotation = it.imageRotation
            }
        }.toRealmList()

        donations = draftContent.donations.toRealmList()
    }, UpdatePolicy.ALL)
}

fun MutableRealm.itemListingFromFirebase(map: MapWrapper): ItemListing {
    // A missing listingId looks up or creates the row with id 0.
    val listingId = map.getInt("listingId", 0)
    val listing = itemListingFromId(listingId)

    // The stored restartedId is kept when the map has no value.
    val restartedListingId = map.getInt("restartedId", listing.restartedId)
    listing.restartedId = restartedListingId

    val sellerId = map.getInt("sellerId", 0)
    // A seller id of 0 or a missing one keeps the stored seller.
    if (sellerId != 0) {
        listing.seller = user(sellerId)
    }

    // Without a title in the map, the stored title or an empty string is written back.
    val title = map.getString("title", listing.title) ?: ""
    val languageCode = map.getStringOrNull("titleLanguageCode") ?: listing.getLanguageCodeForTitle(title)
    listing.titles[languageCode] = title

    return listing
}

fun MutableRealm.itemListingFromId(itemId: Int): ItemListing {
    // The create branch runs only when this query finds nothing; the new row gets an updatedAt
    // stamp.
    val products = query<ItemListing>("id == $0", itemId).first()
    return getOrCreate(products) {
        val listing = copyToRealm(ItemListing().apply {
            id = itemId
        }, UpdatePolicy.ALL)
        listing.setUpdatedAt(this)
        listing
    }
}

fun MutableRealm.itemListingFromJson(
    accountManager: UserEligibility,
    json: GsonObjectWrapper? = null,
    page: String? = null,
    tag: String = "",
    forceImagesUpdate: Boolean = false,
): ItemListing? {
    // Returns null without creating a row when json is null or the id is missing or 0.
    if (json == null) {
        return null
    }

    val itemId = json.getInt("id", 0)
    if (itemId == 0) {
        return null
    }

    // A seller object that does not parse, or a blocked seller, rejects the whole listing before
    // any row is created or changed.
    if (json.hasKey("seller")) {
        val seller = user(json.getSafeObject("seller"), accountManager)

        if (seller == null) {
            return null
        }

        if (BlockedMemberCache.isBlocked(seller.id)) {
            return null
        }
    }

    val rawListing = query<ItemListing>("id == $0", itemId).first()
    val result = getOrCreate(
        rawListing,
        {
            ItemListing().apply { id = itemId }
        },
    )

    // The stored title is the fallback, and the language code falls back to the key already
    // holding that title, or "sv".
    val title: String? = json.getStringOrNull("title") ?: result.title
    val languageCode = json.getStringOrNull("titleLanguageCode") ?: result.getLanguageCodeForTitle(title.orEmpty())
    result.titles[languageCode] = title.orEmpty()

    // Each getter's second argument is the stored value, so missing keys keep what is stored.
    result.bidCount = json.getInt("bidCount", result.bidCount)
    result.nextBid = json.getInt("nextBid", result.nextBid)
    result.maxBid = json.getInt("maxBid", result.maxBid)
    result.viewCount = json.getInt("views", result.viewCount)

    if (json.hasKey("wishlistCount")) {
        result.wishlistCount = json.optInt("wishlistCount")
    }

    result.quantity = json.getInt("quantity", result.quantity)

    // Any non-zero max bid, whether new or kept, marks the user as having bid.
    if (result.maxBid != 0) {
        result.userHasBid = true
    }
    result.tag = tag

    result.setUpdatedAt(this)

    if (json.hasKey("openingBid")) {
        result.openingBid = json.optInt("openingBid")
    }
    // Sets leadingBid, userHasBid and nextBid when the response has a "bid" object.
    parseBidInfo(result, json, accountManager)
    // An end date that does not parse keeps the stored one.
    if (json.hasKey("end")) {
        val end = ApiTools.parseDate(json.getString("end"))
        if (end != null) result.endDate = end
    }
    if (json.hasKey("type")) {
        result.type = ListingType.fromString(json.getString("type"))
    }
    val startDateString = json.getString("start")
    if (!TextUtils.isEmpty(startDateString)) {
        result.startDate = ApiTools.parseDate(startDateString) ?: result.startDate
    }
    result.isHighlighted = json.getBoolean("highlighted", result.isHighlighted)
    result.isPromoted = json.getBoolean("promoted", result.isPromoted)
    result.hasCustomEndDate = json.getBoolean("hasCustomEndDate", result.hasCustomEndDate)

    result.vat = json.getDouble("vat", result.vat.toDouble()).toFloat()
    result.reserve = json.getBoolean("reserve", result.reserve)
    result.isFavourite = json.getBoolean("inWishlist", result.isFavourite)
    result.isNotAvailable = json.getBoolean("isNotAvailable", result.isNotAvailable)
    result.addedToFavourites = json.getDate("addedToWishlist", result.addedToFavourites)

    if (json.hasKey("reference")) {
        result.referenceString = json.getString("reference")
    }

    if (json.hasKey("reservePrice")) {
        result.reservePrice = json.getInt("reservePrice", 0)
    }
    result.stateString = json.getStringOrFallback("state", result.stateString)
    result.isRemoved = json.getBoolean("removed", result.isRemoved)

    result.boughtForPrice = json.getInt("boughtForPrice", result.boughtForPrice)

    // In search results
    if (json.hasKey("onDisplay")) {
        result.isOnDisplay = json.optBoolean("onDisplay")
    }

    if (json.hasKey("showsMoreFromSameCampaign")) {
        result.showsMoreFromSameCampaign = json.optBoolean("showsMoreFromSameCampaign")
    }

    if (json.hasKey("isCreatedFromKlarna")) {
        result.isCreatedFromKlarna = json.optBoolean("isCreatedFromKlarna")
    }

    if (json.hasKey("isCancelled")) {
        result.isCancelled = json.optBoolean("isCancelled")
    }

    if (json.hasKey("authenticatedItem")) {
        val authenticatedJo = json.getSafeObject("authenticatedItem")
        result.requiresAuthentication = authenticatedJo.getBoolean("requiresAuthentication", result.requiresAuthentication)
        result.isAuthenticated = authenticatedJo.getBoolean("isAuthenticated", result.isAuthenticated)
    }

    if (json.hasKey("paymentCalculation")) {
        val paymentCalculationJo = json.getSafeObject("paymentCalculation")
        result.paymentAmountForBid = paymentCalculationJo.optInt("paymentAmountForBid")
        result.paymentAmountForFixedPrice = paymentCalculationJo.optInt("paymentAmountForFixedPrice")
        result.brameLinCostForFixedPrice = paymentCalculationJo.optInt("brameLinCostForFixedPrice")
        result.isBrameLinMandatory = paymentCalculationJo.optBoolean("isBrameLinMandatory")
        result.isBrameLinAvailable = paymentCalculationJo.optBoolean("isBrameLinAvailable")
    }

    // Reads description, condition, region, seller, payment and shipping values into the same row.
    readAllowedValuesFromRelistedAuction(
        listing = result,
        json = json,
        accountManager = accountManager,
    )

    if (json.hasKey("images")) {
        val imageArray = json.getArray("images")
        // Example: a response with exactly one image keeps 3 stored photos unless
        // forceImagesUpdate is set. With 0 or 2 or more images, or with at most one stored photo,
        // the list is rebuilt, and 0 images leaves it empty.
        if (imageArray.size2() != 1 || result.photos.size <= 1 || forceImagesUpdate) {
            // Un-attach old photos
            for (photoResource in result.photos) {
                // Each old photo is marked as detached before the list drops it; the photos
                // themselves are not deleted here.
                photoResource.attached = false
            }
            result.photos.clear()
            for (i in 0..<imageArray.size2()) {
                photoResource(itemId, imageArray.getObjectOrEmpty(i), attached = true)?.apply {
                    result.photos.add(this)
                }
            }
        }
    }

    val extendedDescriptions = json.getArray("additionalDescriptions")

    // New descriptions are added when not already contained, and existing ones are never removed.
    for (i in 0..<extendedDescriptions.size2()) {
        extendedDescription(result, extendedDescriptions.getObjectOrEmpty(i))?.also {
            if (!result.extendedDescriptions.contains(it)) {
                result.extendedDescriptions.add(it)
            }
        }
    }

    if (json.hasKey("descriptionLanguageCode")) {
        result.descriptionLanguageCode = json.getString("descriptionLanguageCode")
    }
    // The category is replaced only when the object parses; otherwise it is kept.
    productCategoryFromJson(json.getSafeObject("category"))?.let { category ->
        result.category = category
    }
    result.canBuyItNow = json.optBoolean("canBuyItNow")
    result.buyItNowValdadexLink = json.getStringOrFallback("buyItNowValdadexLink", result.buyItNowValdadexLink)

    result.isBuyerVerificationRequired = json.getBoolean("buyerVerificationRequired", result.isBuyerVerificationRequired)

    if (json.hasKey("exclusiveSellerBlockCurrentUser")) {
        result.exclusiveSellerBlockCurrentUser = json.getBoolean("exclusiveSellerBlockCurrentUser", false)
    }

    result.hasValdadexPay = json.getBoolean("hasValdadexPay", result.hasValdadexPay)
    result.hasCommitUpFront = json.getBoolean("hasCommitUpFront", result.hasCommitUpFront)
    result.hasRestartedChild = json.getBoolean("hasRestartedChild", result.hasRestartedChild)

    // A transaction that does not parse leaves the stored one in place.
    purchase(json.getSafeObject("transaction"), accountManager)?.let { transaction ->
        result.transaction = transaction
    }

    itemListingCampaign(json.getSafeObject("campaign"))?.let { campaign ->
        result.campaign = campaign
    }

    // Rebuilt from scratch when the key is present. Attributes with no values add nothing, and
    // brand fields are set only from the "attr_brand" attribute.
    if (json.hasKey("attributes")) {
        result.attributeValuesList.clear()
        val attributesJa = json.getArray("attributes")
        for (j in 0..<attributesJa.size2()) {
            val attribute = attributeFromItemListingJson(attributesJa.getObjectOrEmpty(j))
            val attributeValueJa = attributesJa.getObjectOrEmpty(j).getArray("values")
            val realmListOfAttributeValue = attributeValueFromJson(attribute.id, attributeValueJa)
            if (realmListOfAttributeValue.isNotEmpty()) {
                result.attributeValuesList.addAll(realmListOfAttributeValue)
                if (attribute.searchRefinement == "attr_brand") {
                    result.brandAttributeId = realmListOfAttributeValue.firstOrNull()?.id
                    result.brandDisplayName = realmListOfAttributeValue.firstOrNull()?.displayName
                }
            }
        }
    }
    // Both values are assigned on every parse: missing keys give false and UNKNOWN, not the stored
    // values.
    result.isWackoLimitReached = json.getBoolean("isWackoLimitReached", false)
    result.wackoVerificationType = json.getStringOrDefault(
        "wackoVerificationTypeRequired",
        ItemListing.WackoVerificationType.UNKNOWN.toString(),
    )

    // Present donations replace the stored ones; an absent key keeps them.
    if (json.hasKey("donations")) {
        result.donations.clear()

        val donationsJa = json.getArray("donations")
        for (i in 0..<donationsJa.size2()) {
            donation(json = donationsJa.getObjectOrEmpty(i)).also { donation ->
                result.donations.add(donation)
            }
        }
    }

    // Goes through setPrice, which writes buyNowPrice.
    if (json.hasKey("price")) {
        result.setPrice(this, json.getInt("price", result.buyNowPrice))
    }

    if (json.hasKey("shippingText")) {
        result.shippingText = json.getStringOrFallback("shippingText", result.shippingText)
    }

    if (json.hasKey("canCreateOffer")) {
        result.canCreateOffer = json.getBoolean("canCreateOffer", false)
    }

    if (json.hasKey("isSoldViaPurchaseOffer")) {
        result.isSoldViaPurchaseOffer = json.getBoolean("isSoldViaPurchaseOffer", false)
    }

    if (json.hasKey("highestOfferByMe")) {
        result.highestOfferByMe = purchaseOffer(json.getSafeObject("highestOfferByMe"))
    }

    if (json.hasKey("highestOfferByOther")) {
        result.highestOfferByOther = purchaseOffer(json.getSafeObject("highestOfferByOther"))
    }

    // The old configuration is deleted through findLatest before the new one replaces the link.
    if (json.hasKey("offerConfiguration")) {
        result.offerConfiguration?.apply {
            findLatest(this)?.let { this@itemListingFromJson.delete(it) }
        }
        result.offerConfiguration = offerConfiguration(json.getSafeObject("offerConfiguration"))
    }

    if (json.hasKey("attributesPreview")) {
        val attributesPreviewArray = json.getArray("attributesPreview")
        result.attributesPreview.clear()
        result.attributesPreview.addAll(attributesPreviewArray.strings())
    }

    // Assigned on every parse, so a missing or unknown origin name clears the stored origin.
    json.getStringOrFallback("searchResultOrigin", null).let { searchResultOriginString ->
        SearchResultOrigin.entries.firstOrNull { origin ->
            origin.name == searchResultOriginString
        }
    }.let { searchResultOrigin ->
        result.searchResultOrigin = searchResultOrigin
    }

    result.page = page

    return result
}

fun MutableRealm.parseBidInfo(listing: ItemListing?, json: GsonObjectWrapper, accountManager: UserEligibility): Bid? {
    val listing = copyToRealmOrNull(listing) ?: return null

    if (json.hasKey("bid")) {
        // A bid that does not parse returns null and leaves the listing unchanged.
        val bid = bid(listing, json.getSafeObject("bid"), accountManager) ?: return null
        val listingMaxBid = listing.leadingBid?.amount ?: 0
        val listingLeadingBid = listing.leadingBid

        // Parsed bid is a placeholder and not higher than existing max bid => can be ignored
        if (bid.isPlaceHolder && (listingLeadingBid != null && listingMaxBid == bid.amount)) {
            return null
        }
        // No max bid standing or this bid is latest => overwrite existing max bid
        if (listingLeadingBid == null || (bid.isLaterThan(listingLeadingBid))) {
            listing.leadingBid = bid
            // If the logged-in user has bid, mark it on the listing
            if (accountManager.isEligible(bid.user)) {
                listing.userHasBid = true
            }
        }
        // Taken from the top-level object only when a "bid" was present, and only when positive,
        // so 0 or a missing value keeps the stored nextBid.
        val nextBidFromJo: Int = json.optInt("nextBid")
        if (nextBidFromJo > 0) {
            listing.nextBid = nextBidFromJo
        }

        return bid
    }

    // Without a "bid" key, leadingBid, userHasBid and nextBid are unchanged.
    return null
}

/**
 * Reads description, condition, region lock, seller, payment and shipping values from [json] into [listing].
 */
fun MutableRealm.readAllowedValuesFromRelistedAuction(listing: ItemListing?, json: GsonObjectWrapper, accountManager: UserEligibility) {
    if (listing == null) {
        return
    }

    listing.description = json.getStringOrFallback("description", listing.description)
    listing.condition = json.getStringOrFallback("condition", listing.condition)
    listing.regionLock = json.getStringOrFallback("regionLock", listing.regionLock)
    if (json.hasKey("seller")) {
        listing.seller = user(json.getSafeObject("seller"), accountManager)
    }

    // The stored providers are cleared only when the array is non-empty, so an empty or missing
    // array keeps them. Entries that do not parse are skipped.
    val paymentOptions = json.getArray("paymentOptions")
    if (paymentOptions.size2() > 0) {
        listing.paymentProviders.clear()
    }

    for (j in 0..<paymentOptions.size2()) {
        val paymentProvider = paymentProvider(paymentOptions.getObjectOrEmpty(j))
        if (paymentProvider != null) {
            listing.paymentProviders.add(paymentProvider)
        }
    }

    val paymentFeaturesJa = json.getArray("paymentFeatures")
    if (paymentFeaturesJa.size2() > 0) {
        listing.paymentFeatures.clear()
    }

    for (j in 0..<paymentFeaturesJa.size2()) {
        val paymentFeature = paymentFeaturesJa.getObjectOrEmpty(j)
        // Entries without a name are skipped.
        val name = paymentFeature.getStringOrFallback("name", null)
        if (name != null) {
            listing.paymentFeatures.add(name)
        }
    }

    val shippingOptions = json.getArray("shippingOptions")
    if (shippingOptions.size2() != 0) {
        // A failure while clearing is logged rather than thrown, and the new options are still
        // added. Cancellation is rethrown so coroutine cancellation still propagates.
        val clearResult: Result<Unit> = try {
            listing.shippingOptions.clear()
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        logFailure(clearResult, "ItemListing")
    }

    // onEach is used only for the add side effect; entries that shippingMethod cannot parse are
    // dropped.
    shippingOptions.objects()
        .mapNotNull { shippingMethod(it) }
        .onEach { listing.shippingOptions.add(it) }

    if (json.hasKey("shippingTerms")) {
        listing.shippingTerms = json.getString("shippingTerms")
    }

    if (json.hasKey("preferredShipping")) {
        // The old preferred shipping object is deleted before the new one is linked.
        listing.preferredShipping?.apply {
            findLatest(this)?.let { this@readAllowedValuesFromRelistedAuction.delete(it) }
        }
        listing.preferredShipping = preferredShipping(json.getSafeObject("preferredShipping"))
    }
}

/** @return the [RemainingTimeState] for this item */
fun ItemListing.remainingTimeState(currentTime: Long, isOnVip: Boolean = false, isEnding: Boolean = false): RemainingTimeState {
    val endDate = endDate ?: return RemainingTimeState.Black
    val timerDuration = endDate.time - currentTime
    // The checks run in order. Example: 3 h left gives Red; exactly 12 h, or 0 and below, fall
    // through to isEnding, isOnVip and isHighlighted. With no end date the result is Black before
    // any flag is checked.
    return if (timerDuration in 1..<TimeUnit.HOURS.toMillis(12L)) {
        RemainingTimeState.Red
    } else if (isEnding) {
        RemainingTimeState.Red
    } else if (isOnVip) {
        RemainingTimeState.Secondary
    } else if (isHighlighted) {
        RemainingTimeState.Black
    } else {
        RemainingTimeState.Secondary
    }
}

fun MutableRealm.itemListingFromId(itemId: Int, categoryId: Int = 0): ItemListing =
    itemListingFromId(itemId).apply {
        if (categoryId != 0) {
            this.category = productCategoryGetOrCreate(categoryId)
        }
    }

/**
 * Both conversions keep full nanosecond precision, unlike the millisecond Date properties.
 */
private fun RealmInstant.toInstant(): Instant = Instant.fromEpochSeconds(epochSeconds, nanosecondsOfSecond)

private fun Instant.toRealmInstant(): RealmInstant = RealmInstant.from(epochSeconds, nanosecondsOfSecond)
