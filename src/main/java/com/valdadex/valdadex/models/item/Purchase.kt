/*
 * Builds Realm Purchase records from a JSON wrapper inside a write transaction, or looks one up by
 * id. purchase reads the id, order id, date and buy feedback, links the item listing, then fills
 * buyer or seller fields depending on whether a sellState key is present, and finally upserts the
 * object. purchaseFromId returns the stored Purchase for an id, or creates one holding only that
 * id.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import app.core.getOrCreate
import api.GsonObjectWrapper
import push.UserEligibility
import com.valdadex.valdadex.models.meUser
import com.valdadex.valdadex.models.user.user

fun MutableRealm.purchase(json: GsonObjectWrapper?, accountManager: UserEligibility): Purchase? {
    json ?: return null

    val id = json.getInt("id")
    // An id of 0 is treated as no purchase, so nothing is written.
    if (id == 0) return null

    val ret = Purchase()
    ret.purchaseId = id.toLong()
    ret.purchaseOrderId = json.getString("purchaseOrderId")

    val feedback = json.getObject("feedback")
    ret.date = json.getDate("date")
    ret.buyFeedback = feedback?.getBoolean("buy") ?: false

    val itemListing = itemListingFromJson(accountManager, json.getObject("item"))
    // The listing is told about the purchase before ret is copied into the realm; a null listing
    // skips this link.
    itemListing?.addPurchase(this, ret)
    ret.itemListing = itemListing

    // A sellState means the current user sold the item
    if (json.hasKey("sellState")) {
        ret.seller = meUser()

        val user = user(json.getObject("buyer"), accountManager)
        if (user != null) {
            ret.buyer = user
        }

        val confirmedPaid = json.getBoolean("confirmedPaid")
        ret.paid = confirmedPaid
    }
    else {
        val user = user(json.getObject("seller"), accountManager)
        if (user != null) {
            ret.seller = user
        }

        // On the buyer's side, payment status comes from paid instead of confirmedPaid.
        val paid = json.getBoolean("paid")
        ret.paid = paid
        ret.paymentUrl = json.getString("paymentValdadexLink")
    }

    if (json.hasKey("shipping")) {
        val shipping = shippingMethod(json.getObject("shipping"))
        if (shipping != null) {
            ret.shipping = shipping
        }
    }

    // UpdatePolicy.ALL replaces any stored object with the same primary key instead of failing.
    return copyToRealm(ret, UpdatePolicy.ALL)
}


fun MutableRealm.purchaseFromId(purchaseId: Long): Purchase? {
    // The lambda supplies a new Purchase carrying only the id, for when the query finds none.
    return getOrCreate(query(Purchase::class, "purchaseId == $0", purchaseId).first()) {
        copyToRealm(Purchase().apply {
            this.purchaseId = purchaseId
        }, UpdatePolicy.ALL)
    }
}
