/*
 * Places bids, pages through a listing's bid history and loads the buyer's active and lost
 * auctions, combining requests through the legacy client with Realm writes. fetchListingPage posts
 * a bid with analytics identifiers and turns the reply into a stored Bid inside a Realm write. It
 * then updates the outbid badge, the wishlist and event logging. syncBids calls itself once per
 * page, collecting bids until the PageState reports no more pages, and loadBids starts it from an
 * empty list. fetchLostAuctions reuses queryOutbidListings to clear old bid flags before it stores
 * the first page.
 */
package push

import app.analytics.TrackingScreen
import app.core.PageState
import app.core.ResultState
import app.core.applyIf
import app.core.forEachItem
import app.data.HttpClient as LegacyRepository
import app.data.SystemMessageSink
import app.data.UserListingsRepository
import app.realm.util.PrimaryKey
import app.realm.util.PrimaryKeyDescriptor
import app.realm.util.queryIn
import app.realm.util.queryItemListingIds
import app.realm.util.writeSuspendResult
import app.resources2.R
import app.push.PromptController as PC
import app.result.BidListResult
import app.result.ItemListingListResult
import app.result.PlaceBidResult
import api.GsonObjectWrapper
import api.ValueMap
import com.valdadex.valdadex.data.entities.valdadex.user.SystemMessageData
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.Bid
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.bid
import com.valdadex.valdadex.models.item.itemListingFromJson
import com.valdadex.valdadex.models.item.parseBidInfo
import com.valdadex.valdadex.util.FacebookEventUtil
import io.realm.kotlin.Realm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmInstant

/**
 * All writes go to the injected realm, while the query builders take a TypedRealm so they can also
 * run inside a write block, as fetchLostAuctions does.
 */
class BidRepository(
    private val wishlistManager: WishlistManager,
    private val legacyRepository: LegacyRepository,
    private val badgeRepository: SystemMessageSink,
    private val accountManager: AccountManager,
    private val userRepository: UserListingsRepository,
    private val realm: Realm,
) : ListingPageFetcher {
    /**
     * Places a bid of bidAmount on listing and returns a PlaceBidResult that succeeds whenever the
     * POST succeeds, even if no bid could be parsed from the reply.
     */
    override suspend fun fetchListingPage(
        listing: ItemListing?,
        screenName: String,
        bidAmount: Int,
    ): PlaceBidResult {
        // A null listing fails at once with the missing-item message, and no request is sent.
        if (listing == null) return PlaceBidResult(
            false,
            0,
            MessageFormatter.getString(R.string.error_item_missing),
            null,
            null,
            null
        )

        // Both ids are sent together as the trackingIds array inside the googleAnalytics block.
        val googleAnalyticsKeys = arrayOf(
            "UA-0000000-1",
            "UA-0000000-2"
        )

        // The body holds the bid amount plus a nested analytics object; appInstanceId and
        // sessionId are added only when the tracker holds them.
        val postData = ValueMap()
            .with("bid", bidAmount)
            .with(
                "googleAnalytics", ValueMap()
                    .with("clientId", AnalyticsTracker2.clientId)
                    .addAppInstanceId()
                    .addSessionId()
                    .with("trackingIds", googleAnalyticsKeys)
            )
        // Computed before the request and the write, so it reflects the state the user bid from
        // rather than the state after the reply is stored.
        val userWasOutbid = listing.userHasBid() && !listing.userIsLeading(accountManager)
        // The raise over the current leading bid, e.g. bidAmount 150 against leadingBidAmount 100
        // gives 50; it is only used for the purchase event.
        val bid = bidAmount - listing.leadingBidAmount
        val result = legacyRepository.post("items/" + listing.id + "/bids", postData)
        // Any non-success result returns failure with the server message and NoLongerValid,
        // skipping the write, badge, wishlist and analytics steps.
        if (result !is ResultState.SuccessState) {
            return PlaceBidResult(
                false,
                0,
                result.message,
                null,
                BidResult.NoLongerValid,
                null
            )
        }
        val res = result.successData as GsonObjectWrapper?
        val answerData = PC.getDataObject(res)
        // The flag is set only when parseBidInfo produced a bid, and that bid (or null) becomes
        // writeResult.
        val writeResult = writeSuspendResult(realm) {
            val parsedBid = parseBidInfo(listing, answerData, accountManager)
            if (parsedBid != null) {
                listing.setUserHasBid(this, true)
            }
            parsedBid
        }
        // A missing or unrecognised code becomes Unknown.
        val bidResult = BidResult.parse(res?.getString("code"))
        val bidString = res?.getString("messageBody")
        // Events are logged only when a bid was stored: HigherBidderExists logs a purchase with
        // the raise, and every other code logs a plain bid.
        if (writeResult != null) {
            if (bidResult == BidResult.HigherBidderExists) FacebookEventUtil.logPurchase(
                bid,
                listing
            ) else FacebookEventUtil.logBid(listing)
        }
        // Runs only if the user had bid and was not leading before this bid.
        if (userWasOutbid) {
            badgeRepository.handleSystemMessage(SystemMessageData.Group.BuyingOutbid, -1)
        }
        // Listings that are not yet favourites are added to the wishlist with place-bid source and
        // screen.
        if (!listing.isFavourite) {
            wishlistManager.addToWishlist(
                listing.id,
                source = ItemListingSource.PLACE_BID,
                trackingScreen = TrackingScreen.PLACE_BID,
                wishlistType = "Place bid"
            )
        }
        AnalyticsTracker2.sendEvent(
            "Place Bid",
            HashMap(),
            "Placed Bid",
            screenName,
            bidAmount.toLong()
        )
        // Carries the server message, the messageBody text, the parsed code and the stored bid,
        // which may be null.
        return PlaceBidResult(true, 0, result.message, bidString, bidResult, writeResult)
    }

    /**
     * Lost listings: hidden flag matching the filter, userHasBid set, removed or already ended,
     * and either led by someone other than the current user, reserve set, or removed.
     */
    fun queryOutbidListings(
        targetRealm: TypedRealm,
        visibilityType: VisibilityFilter,
    ): RealmQuery<ItemListing> {
        // Each chained query is combined with the previous ones by AND, starting from a match-all
        // predicate.
        return targetRealm.query(ItemListing::class, "TRUEPREDICATE")
            .query("hidden == $0", visibilityType == VisibilityFilter.hidden)
            .query("userHasBid == $0", true)
            .query(
                "(isRemoved == $0 OR _endDate < $1)",
                true,
                RealmInstant.now()
            )
            .query(
                "(leadingBid.user.userId != $0 OR reserve == $1 OR isRemoved == $2)",
                accountManager.currentUser?.id,
                true,
                true
            )
    }

    /**
     * Ongoing listings the user has bid on; because hidden must equal (filter == hidden), every
     * filter except hidden leaves hidden listings out.
     */
    fun queryFilteredListings(
        targetRealm: TypedRealm,
        listingFilter: ListingFilter,
    ): RealmQuery<ItemListing> {
        val user = accountManager.currentUser
        return targetRealm.query(ItemListing::class, "TRUEPREDICATE")
            .query("_endDate > $0", RealmInstant.now())
            .query("userHasBid == $0", true)
            .applyIf(user != null) {
                // Without a signed-in user this block is skipped, so leading and outbid return all
                // ongoing bid listings.
                when (listingFilter) {
                    ListingFilter.leading -> query("leadingBid.user.userId == $0", user?.id)
                    ListingFilter.outbid -> query("leadingBid.user.userId != $0", user?.id)
                    else -> this
                }
            }
            .query("hidden == $0", listingFilter == ListingFilter.hidden)
    }

    /**
     * Fetches one page per call, turns its array into Bids, advances state and recurses; tailrec
     * turns the recursion into a loop. A failed page ends paging but still reports success with
     * the bids gathered so far.
     */
    tailrec suspend fun syncBids(
        listing: ItemListing,
        output: List<Bid>,
        state: PageState,
    ): BidListResult {
        val params = state.toQueryParams()
        val url = "items/" + listing.id + "/bids"
        val r = legacyRepository.get(url, params)
        if (r !is ResultState.SuccessState) {
            return BidListResult(true, 0, "", output)
        }
        val response = r.successData
        val data = PC.getDataArray(response as? GsonObjectWrapper)
        val bidIdProperty = Bid::bidId
        // Bids are built inside queryIn with a descriptor that keys them by their bidId.
        val newData = queryIn(
            realm,
            PrimaryKeyDescriptor(Bid::class, bidIdProperty.name) {
                PrimaryKey.StringKey(bidIdProperty.get(it))
            }
        ) {
            // If the listing cannot be found in this context, the page adds no bids, but paging
            // still continues.
            val itemListingContext = findLatest(listing)
            if (itemListingContext == null) emptyList()
            else data.objectsOrNull().filterNotNull()
                .mapNotNull { bid(itemListingContext, it, accountManager) }
        }
        // state must be updated from this response before hasMore decides whether to fetch the
        // next page.
        state.applyPage(response as? GsonObjectWrapper)
        return if (state.hasMore()) syncBids(listing, output + newData, state)
        else BidListResult(true, 0, "", output + newData)
    }

    /**
     * A null listing fails with the missing-item message; otherwise paging starts from a fresh
     * PageState and no bids.
     */
    suspend fun loadBids(listing: ItemListing?): BidListResult {
        if (listing == null) return BidListResult(
            false,
            0,
            MessageFormatter.getString(R.string.error_item_missing),
            ArrayList()
        )
        val output: List<Bid> = emptyList()
        return syncBids(listing, output, PageState())
    }

    suspend fun fetchActiveAuctions(
        filter: ListingFilter,
        currentPage: Int,
    ): ResultState<*> {
        // Pages of 25, so page 2 sends skip 50 and take 25.
        val start = currentPage * 25
        val length = 25

        val params = ValueMap().with("skip", start).with("take", length)
            .withIf(filter == ListingFilter.hidden, "filter", ListingFilter.hidden)
        return legacyRepository.get("buy/auctions/active", params)
    }

    /**
     * Uses the same 25-item paging but always sends the filter, and returns the stored listings
     * with the total and a has-more flag.
     */
    suspend fun fetchLostAuctions(filter: VisibilityFilter, currentPage: Int): ItemListingListResult {
        val start = currentPage * 25
        val length = 25

        val params = ValueMap().with("skip", start).with("take", length).with("filter", filter)
        val r = legacyRepository.get("buy/auctions/lost", params)
        // Metadata is read even from a failed result, and total falls back to 0 when totalCount is
        // missing.
        val metaData = r.data as GsonObjectWrapper?
        val isSuccessful = r is ResultState.SuccessState
        val total = metaData?.getInt("totalCount") ?: 0
        val items = if (r !is ResultState.SuccessState) emptyList() else {
            val data = PC.getDataArray(r.successData as? GsonObjectWrapper)
            queryItemListingIds(realm) {
                // The first page replaces the stored list, so stale bid flags are cleared first.
                if (currentPage == 0) queryOutbidListings(this, filter).forEachItem { i ->
                    i.clearUserHasBid(
                        this
                    )
                }
                // JSON objects that fail to parse are dropped. Listings whose hide is in progress
                // keep their flag, and the others take it from the filter. Any listing for which a
                // setter returns null is dropped too.
                val itemList = data.objectsOrNull()
                    .mapNotNull { itemListingFromJson(accountManager, it) }
                    .mapNotNull { if (it.hiddenInProgress) it else it.setHidden(this, filter == VisibilityFilter.hidden) }
                    .mapNotNull { it.setUserHasBid(this, true) }
                itemList
            }
        }
        // hasMorePages decides from the success flag, the page number and the response metadata.
        val hasMore = PC.hasMorePages(isSuccessful, page = currentPage, obj = metaData)
        return ItemListingListResult(isSuccessful, 0, "", hasMore, total, items)
    }

    /**
     * Adds appInstanceId only when the tracker has one; otherwise the map is returned unchanged.
     */
    fun ValueMap.addAppInstanceId(): ValueMap {
        val tracker = AnalyticsTracker2
        return if (tracker.firebaseInstanceId != null) this.with(
            "appInstanceId",
            tracker.firebaseInstanceId
        ) else this
    }

    /**
     * The session id is sent as a string, and is left out when absent.
     */
    fun ValueMap.addSessionId(): ValueMap {
        val tracker = AnalyticsTracker2
        return if (tracker.sessionId != null) this.with("sessionId", tracker.sessionId.toString()) else this
    }
}
