/*
 * Keeps wishlisted item listings in step between the server and the local Realm store. fetchPage
 * pulls 50-item pages from the "wishlist" endpoint and writes them as favourites in a single Realm
 * write. addToWishlist and removeFromWishlist call the server first and only update Realm, the
 * weakly held listener, analytics and the callback once the call succeeds. buildFilterQuery
 * supplies the local query that fetchPage uses to drop stale entries, and sortRecycledList orders
 * an in-memory copy against the server clock.
 */
package push

import app.analytics.TrackingScreen
import api.GsonObjectWrapper
import api.ValueMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromJson
import com.valdadex.valdadex.util.FacebookEventUtil
import app.core.QueryFlows
import app.core.ResultState.SuccessState
import app.data.NetworkDataSource
import app.realm.util.safeWriteMany
import app.realm.util.safeWriteOne
import io.realm.kotlin.Realm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.query.RealmQuery
import app.log.recordError
import app.push.PromptController
import app.prefs.dateToRealmInstant
import resources.R
import app.result.ItemListingListResult
import java.io.IOException
import java.lang.ref.WeakReference

class WishlistManager(
    private val legacyRepository: NetworkDataSource,
    private val valdadexAnalytics: UserSessionStore,
    private val accountManager: AccountManager,
    private val serverTimeProvider: Clock,
    private val realm: Realm
) {
    /**
     * Held weakly, so the manager does not keep the listener alive; a null or cleared reference
     * means no change notifications are sent.
     */
    private var listener: WeakReference<WishlistListener>? = null

    fun setListener(listener: WeakReference<WishlistListener>?) {
        this.listener = listener
    }

    /**
     * Every query requires displayInWishList to be true. The active and dashboard filters keep
     * listings whose end is after now and whose state is not "ended", ended keeps listings whose
     * end is before now, and all or null adds nothing. A listing ending exactly at now matches
     * neither active nor ended.
     */
    fun buildFilterQuery(targetRealm: TypedRealm, filter: WishlistFilter?): RealmQuery<ItemListing> {
        val now = serverTimeProvider.currentDate().dateToRealmInstant()
        var query = targetRealm.query(ItemListing::class, "displayInWishList == $0", true)
        when (filter) {
            WishlistFilter.active, WishlistFilter.dashboard ->
                query = query.query("_endDate > $0", now).query("stateString != $0", "ended")
            WishlistFilter.ended ->
                query = query.query("_endDate < $0", now)
            else -> {}
        }
        return query
    }

    /**
     * A null input leaves recycledList untouched, while an empty input clears it and returns
     * without sorting.
     */
    fun sortRecycledList(recycledList: MutableList<ItemListing>, itemListings: List<ItemListing>?) {
        if (itemListings == null) return
        recycledList.clear()
        recycledList.addAll(itemListings)
        if (itemListings.isEmpty()) return

        val now = serverTimeProvider.currentDate()

        // sortWith can throw IllegalArgumentException when the comparator is inconsistent; that is
        // reported to Crashlytics instead of propagating to the caller.
        try {
            // Listings with an end date come first; ongoing listings precede ended ones.
            recycledList.sortWith(object : Comparator<ItemListing> {
                override fun compare(lhs: ItemListing, rhs: ItemListing): Int {
                    val lhsHasNoEndDate = lhs.endDate == null
                    val rhsHasNoEndDate = rhs.endDate == null
                    val lhsIsAuction = lhs.type == 3
                    val rhsIsAuction = rhs.type == 3

                    when {
                        lhsHasNoEndDate == rhsHasNoEndDate -> {
                            // This branch handles two type 3 listings, or two listings without an
                            // end date, and orders them by addedToFavourites. Both flags are true
                            // when addedToFavourites is null, so a listing with a favourite date
                            // goes before one without.
                            if (lhsIsAuction && rhsIsAuction || lhs.endDate == null && rhs.endDate == null) {
                                val lhsHasWishlistDate = lhs.addedToFavourites == null
                                val rhsHasWishlistDate = rhs.addedToFavourites == null
                                if (lhsHasWishlistDate == rhsHasWishlistDate) {
                                    if (lhs.addedToFavourites != null || rhs.addedToFavourites != null) {
                                        // Both dates are non-null here, and rhs is compared to
                                        // lhs, so the most recently favourited comes first: lhs
                                        // added on day 5 and rhs on day 2 gives a negative result
                                        // and lhs first.
                                        return rhs.addedToFavourites!!.compareTo(lhs.addedToFavourites)
                                    }
                                    return 0
                                }
                                if (lhs.addedToFavourites != null) {
                                    return -1
                                }
                                return 1
                            } else if (lhs.endDate!!.after(now) && rhs.endDate!!.before(now)) {
                                return -1
                            } else if (lhs.endDate!!.before(now) && rhs.endDate!!.after(now)) {
                                return 1
                            } else if (lhsIsAuction == rhsIsAuction) {
                                return if (lhs.endDate!!.after(now)) {
                                    lhs.endDate!!.compareTo(rhs.endDate!!)
                                } else {
                                    rhs.endDate!!.compareTo(lhs.endDate!!)
                                }
                            } else if (lhs.type == 3) {
                                return 1
                            }
                            return -1
                        }
                        // Exactly one side has an end date here, and that side sorts first.
                        lhs.endDate != null -> return -1
                        else -> return 1
                    }
                }
            })
        } catch (e: IllegalArgumentException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    /**
     * page is zero-based with 50 per page, so page 2 sends skip 100 and take 50. The dashboard
     * filter sends no filter parameter; the other filters send the enum name, such as "active".
     */
    suspend fun fetchPage(
        filter: WishlistFilter,
        page: Int = 0
    ): ItemListingListResult {
        val params = ValueMap().with("skip", page * 50)
            .with("take", 50)
            .withIf(filter != WishlistFilter.dashboard, "filter", filter.toString())

        val response = legacyRepository.get("wishlist", params)

        // totalCount falls back to 0 when the response carries no data.
        val totalCount = (response.data as GsonObjectWrapper?)?.getInt("totalCount") ?: 0
        val hasNext = PromptController.hasMorePages(response.isSuccess, 50, page, response.data as GsonObjectWrapper?)

        // Only a SuccessState response touches Realm; any other response yields an empty list and
        // a result whose success flag is false.
        val itemListings: List<ItemListing> = if (response is SuccessState) {
            val dlist = PromptController.getDataArray(response.data as GsonObjectWrapper?)
            realm.safeWriteMany {
                // Only page 0 of a non-dashboard filter calls removeFromWishlist on the listings
                // matching that filter, inside the same write, before the fresh page is stored;
                // later pages only add.
                if (filter != WishlistFilter.dashboard && page == 0) {
                    QueryFlows.forEachItem(buildFilterQuery(this, filter)) { item -> item.removeFromWishlist(this) }
                }

                val listings = ArrayList<ItemListing>()
                val objects = dlist.objects()
                for (value in objects) {
                    // Entries that itemListingFromJson returns null for are skipped, so a page can
                    // hold fewer listings than the server sent.
                    val listing = itemListingFromJson(accountManager, value)
                    if (listing != null) {
                        listing.setFavourite(this, true, serverTimeProvider)
                        listings.add(listing)
                    }
                }
                listings
            }
        } else {
            emptyList()
        }

        return ItemListingListResult(response is SuccessState, 0, "", hasNext, totalCount, itemListings)
    }



    suspend fun removeFromWishlist(
        itemListingId: Int,
        callback: WishlistCallback? = null,
        source: ItemListingSource,
        trackingScreen: TrackingScreen,
        wishlistType: String
    ): Result<ItemListing?> {
        // Ids of 0 or below are rejected before any network call, and the callback receives the
        // invalid-item-id string.
        if (itemListingId <= 0) {
            callback?.onResult(false, 0, ErrorType.getString(R.string.invalid_item_id), itemListingId)
            return Result.failure(IllegalArgumentException("Item listing ID must be 0 or greater."))
        }

        val response = legacyRepository.delete("wishlist/$itemListingId")
        // On a failed delete, the local store is left unchanged, the error is recorded, and the
        // returned failure wraps the IOException in another IOException.
        if (response !is SuccessState) {
            callback?.onResult(false, 0, "", itemListingId)
            var message = "Unable to remove from wishlist"
            message += ": " + response.httpCode + ": " + response.message
            val e = IOException(message)
            recordError("WishlistManager", error = e)
            return Result.failure(IOException(e))
        }

        // If the listing is not cached locally, nothing is written and rsp is null, but the call
        // still counts as a success.
        val rsp: ItemListing? = realm.safeWriteOne {
            val listing = query(ItemListing::class, "id == $0", itemListingId).first().find()
            if (listing != null) {
                listing.decrementWishListCounter(this)
                listing.setFavourite(this, false, serverTimeProvider)
            }
            listing
        }

        if (rsp != null) listener?.get()?.onListingChanged(rsp, false)
        // Analytics are sent even when the listing was not found locally.
        valdadexAnalytics.trackEvent("remove_from_wishlist",
            Pair("source_screen", trackingScreen.screenName),
            Pair("source_section", source.value),
            Pair("item_id", itemListingId.toString()),
            Pair("wishlist_type", wishlistType)
        )
        callback?.onResult(true, 0, "", itemListingId)
        return Result.success(rsp)
    }


    /**
     * This mirrors removeFromWishlist, except that it posts the id as "item", increments the
     * counter, and adds two extra tracking calls.
     */
    suspend fun addToWishlist(
        itemListingId: Int,
        callback: WishlistCallback? = null,
        source: ItemListingSource,
        trackingScreen: TrackingScreen,
        wishlistType: String
    ): Result<ItemListing?> {
        if (itemListingId <= 0) {
            callback?.onResult(false, 0, ErrorType.getString(R.string.invalid_item_id), itemListingId)
            return Result.failure(IllegalArgumentException("Item listing ID must be 0 or greater."))
        }

        val params = ValueMap.of("item", itemListingId)
        val response = legacyRepository.post("wishlist", params)
        if (response !is SuccessState) {
            callback?.onResult(false, 0, "", itemListingId)
            val message = "Unable to save to wishlist" + ": " + response.httpCode + ": " + response.message
            val e = IOException(message)
            recordError("WishlistManager", error = e)
            // Unlike removeFromWishlist, the IOException is returned unwrapped.
            return Result.failure(e)
        }

        var rsp: ItemListing? = realm.safeWriteOne {
            val listing = query(ItemListing::class, "id == $0", itemListingId).first().find()
            if (listing != null) {
                listing.incrementWishListCounter(this)
                listing.setFavourite(this, true, serverTimeProvider)
            }
            listing
        }

        if (rsp != null) listener?.get()?.onListingChanged(rsp, true)
        AnalyticsTracker2.trackWishlistItem(source)
        FacebookEventUtil.logAddToWishlist(itemListingId)
        valdadexAnalytics.trackEvent("add_to_wishlist",
            Pair("source_screen", trackingScreen.screenName),
            Pair("source_section", source.value),
            Pair("item_id", itemListingId.toString()),
            Pair("wishlist_type", wishlistType)
        )
        callback?.onResult(true, 0, "", itemListingId)
        return Result.success(rsp)
    }



    /**
     * added is true from addToWishlist and false from removeFromWishlist, and it fires only when
     * the listing exists locally.
     */
    interface WishlistListener {
        fun onListingChanged(listing: ItemListing, added: Boolean)
    }

    /**
     * In the calls shown, statusCode is always 0 and itemId echoes the requested id, including
     * rejected ones.
     */
    fun interface WishlistCallback {
        fun onResult(success: Boolean, statusCode: Int, message: String, itemId: Int)
    }

    /**
     * The lowercase names go to the server unchanged through toString, such as "ended"; dashboard
     * is never sent.
     */
    enum class WishlistFilter {
        all, active, ended, dashboard
    }
}
