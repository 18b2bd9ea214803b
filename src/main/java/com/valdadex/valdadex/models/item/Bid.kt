/*
 * Stores auction bids in Realm and turns API JSON and live socket events into stored bids linked
 * to their listing. The companion entry points open a modelWrite scope, swap the listing for its
 * latest copy via findLatest, and hand off to the RealmWriteScope extensions bid and bidFromEvent.
 * Both build an unmanaged Bid, copy it with WriteMode.ALL, then add the stored copy to the
 * listing's bids list only if it is absent. Event parsing also marks the stored result as the
 * listing's leading bid.
 */
package com.valdadex.valdadex.models.item

import com.google.gson.annotations.SerializedName
import com.valdadex.valdadex.models.user.User
import app.realm.util.RealmInstantDelegates
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date
import push.UserEligibility
import realm.RealmWriteScope
import realm.WriteMode
import api.ApiTools
import api.GsonObjectWrapper
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.models.StoredMe
import com.valdadex.valdadex.models.modelWrite
import com.valdadex.valdadex.models.wrapped
import org.json.JSONObject
import app.text2.TextUtils2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.models.user.user
import com.valdadex.valdadex.models.user.userFromBidEventJson

class Bid: RealmObject {
    @PrimaryKey
    @SerializedName("id")
    var bidId: String? = null

    @SerializedName("item_id")
    var orderId = 0

    @SerializedName("amount")
    var amount = 0

    var note: String? = null

    @SerializedName("user")
    var user: User? = null

    private var _date: RealmInstant? = null

    /**
     * Date is kept in the Realm field _date as a RealmInstant and converted through the delegate
     * on each access.
     */
    var date: Date? by RealmInstantDelegates.nullableInstant(::_date)

    var itemListing: ItemListing? = null

    var isPlaceHolder = false

    var isRemoved = false

    /**
     * Convenience accessor for `user?.alias`
     */
    val userAlias: String?
        get() = user?.alias


    /**
     * Returns `true` if either this bid or [bid] is a placeholder, or if
     * [orderId] is greater than [bid]'s [orderId]
     */
    fun isLaterThan(bid: Bid) : Boolean {
        // A placeholder on either side wins, so two placeholders each report being later than the
        // other.
        if (isPlaceHolder || bid.isPlaceHolder) {
            return true
        }

        // For example, orderId 12 against 9 gives true, and equal ids give false.
        return orderId > bid.orderId
    }

    /**
     * Checks the [user] associated with the [Bid] against [isMeManager]
     */
    fun isMine(isMeManager: UserEligibility) : Boolean {
        val user = this.user

        return isMeManager.isEligible(user)
    }

    fun interface ListCallback {
        fun onResult(success: Boolean, httpCode: Int, message: String?, bids: List<Bid>?)
    }

    /** [response] is the manager's BiddingResponse. */
    fun interface PlaceBidCallback {
        fun onResult(success: Boolean, httpCode: Int, message: String?, messageBody: String?, response: Enum<*>?, bid: Bid?)
    }

    companion object {
        /** Parses a bid of the API for [itemListing] into the store. */
        @JvmStatic
        fun fromJson(itemListing: ItemListing?, json: GsonObject?, commit: Boolean): Bid? =
            modelWrite { bid(itemListing?.let { findLatest(it) }, json.wrapped(), StoredMe) }

        /** A bid event of the live socket ("BidId", "BidAmount", the bidder and the listing's new state). */
        @JvmStatic
        fun fromBidEventJson(itemListing: ItemListing?, event: JSONObject?): Bid? =
            modelWrite {
                // The org.json event is serialized to text and reparsed into the Gson wrapper so
                // the extension can read it.
                bidFromEvent(itemListing?.let { findLatest(it) }, GsonObjectWrapper.parse(event?.toString()), StoredMe)
            }
    }
}

fun RealmWriteScope.bid(itemListing: ItemListing?, json: GsonObjectWrapper?, accountManager: UserEligibility): Bid? {

    if (json == null) {
        return null
    }

    val orderId = json.getInt("id", 0)
    // A missing or zero "id" marks a placeholder, whose key depends only on the listing: listing
    // id 7 gives "placeholder_7", and a null listing gives "placeholder_null".
    val placeholder = (orderId == 0)

    var bidId = ""
    if (placeholder) {
        bidId = "placeholder_${itemListing?.id}"
    } else {
        bidId = "$orderId"
    }

    val bid = Bid()
    bid.bidId = bidId
    bid.orderId = orderId
    bid.isPlaceHolder = placeholder

    bid.note = json.getString("note")
    bid.amount = json.getInt("amount", 0)
    bid.isRemoved = json.getBoolean("removed")

    val dateString = json.getString("date")
    // With an empty or absent "date" the bid keeps a null date.
    if (TextUtils2.hasText(dateString)) {
        bid.date = ApiTools.parseDate(dateString)
    }

    // User
    val user = user(json.getSafeObject("user"), accountManager)
    // A user that fails to parse leaves the bid's user null.
    if (user != null) {
        bid.user = user
    }

    val ret = copyToRealm(bid, WriteMode.ALL)

    if (itemListing != null) {
        try {
            ret.itemListing = itemListing
            // The contains check stops a bid that is parsed again from appearing twice in the
            // list.
            if (!itemListing.bids.contains(ret)) {
                itemListing.bids.add(ret)
            }
        } catch (e:Exception) {
            // A linking failure is only logged, and the copied bid is still returned.
            FirebaseCrashlytics.getInstance().log("Bid.java: error linking itemListing")
        }
    }

    return ret
}

fun RealmWriteScope.bidFromEvent(itemListing: ItemListing?, json: GsonObjectWrapper?, accountManager: UserEligibility): Bid? {

    if (json == null) return null
    // Unlike bid(), event parsing needs a listing and never makes placeholders.
    if (itemListing == null) return null

    val orderId = json.getInt("BidId", 0)
    if (orderId == 0) return null

    val itemListingFromEvent = itemListing.itemListingFromBidEventJson(this, json)
    val user = userFromBidEventJson(json)

    val bid = Bid()
    bid.bidId = "$orderId"
    bid.orderId = orderId
    // Keep the note and removed flag of a bid already stored for this listing.
    val stored = itemListing.bids.firstOrNull { it.bidId == bid.bidId }
    if (stored != null) {
        bid.note = stored.note
        bid.isRemoved = stored.isRemoved
    }
    if (user != null)
        bid.user = user
    // bid.amount is still 0 here, so an event without "BidAmount" stores 0.
    bid.amount = json.getInt("BidAmount", bid.amount)
    // The link goes to the listing returned from the event, not to the one passed in.
    bid.itemListing = itemListingFromEvent
    bid.date = ApiTools.parseDate(json.getString("PublishedTime"))

    val ret = copyToRealm(bid, WriteMode.ALL)

    if (itemListingFromEvent != null) {
        if (accountManager.isEligible(user)) {
            itemListingFromEvent.setUserHasBid(this, true)
        }

        // Make sure also that the bid is linked to the itemListing
        if (!itemListingFromEvent.bids.contains(ret)) {
            itemListingFromEvent.bids.add(ret)
        }

        // The event's bid becomes the leading bid without any amount comparison.
        itemListingFromEvent.leadingBid = ret
    }

    return ret
}
