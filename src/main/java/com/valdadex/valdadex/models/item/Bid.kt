package com.valdadex.valdadex.models.item

import com.google.gson.annotations.SerializedName
import com.valdadex.valdadex.models.user.User
import app.realm.util.RealmInstantDelegates
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date
import push.UserEligibility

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

    /**
     * Realm stores RealmInstant, not Date; date reads and writes through this field.
     */
    private var _date: RealmInstant? = null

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
        // A placeholder on either side counts as later, so a.isLaterThan(b) and b.isLaterThan(a)
        // can both be true; this is not a consistent sort order.
        if (isPlaceHolder || bid.isPlaceHolder) {
            return true
        }

        // Compares the "item_id" value held in orderId; equal values make neither bid later.
        return orderId > bid.orderId
    }

    /**
     * Checks the [user] associated with the [Bid] against [isMeManager]
     */
    fun isMine(isMeManager: UserEligibility) : Boolean {
        val user = this.user

        return isMeManager.isEligible(user)
    }
}
