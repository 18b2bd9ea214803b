/*
 * Turns one feedback JSON object into a UserFeedback and writes it to the realm inside the
 * caller's write transaction. The author is resolved first through user(). Nothing is stored when
 * the JSON is null, its id is 0, the author can't be built, or the author is blocked. Nested order
 * and item objects are passed to purchase() and itemListingFromJson() on the same realm.
 */
package com.valdadex.valdadex.models.user

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

import push.UserEligibility
import push.BlockedMemberCache

import com.valdadex.valdadex.models.item.itemListingFromJson
import com.valdadex.valdadex.models.item.purchase

import api.GsonObjectWrapper

fun MutableRealm.userFeedback(json: GsonObjectWrapper?, user: User?, accountManager: UserEligibility): UserFeedback? {
    json ?: return null
    val id = json.getInt("id")
    if (id == 0) return null
    val fromUser = this.user(json.getObject("user"), accountManager) ?: return null
    // Skip feedback whose author is blocked
    if (BlockedMemberCache.isBlocked(fromUser.id)) {
        return null
    }
    val feedback = UserFeedback().apply {
        this.feedbackId = id

        val role = json.getStringOrFallback("role", "buyer")
        // Only the exact string "buyer" sets wasBuyer to true. A missing role falls back to
        // "buyer", and any other value gives false.
        this.wasBuyer = role == "buyer"

        val type = json.getStringOrFallback("type", "positive")
        this.wasPositive = type == "positive"

        this.date = json.getDate("date")
        this.comment = json.getString("comment")
        this.reply = json.getString("reply")
        this.forUser = user
        this.fromUser = fromUser

        this.description = json.getInt("description")
        this.communication = json.getInt("communication")
        this.shippingTime = json.getInt("shippingTime")
        this.shippingCost = json.getInt("shippingCost")
        this.payment = json.getInt("payment")

        this.purchase = this@userFeedback.purchase(json.getObject("order"), accountManager)
        this.fallbackItem = this@userFeedback.itemListingFromJson(accountManager, json.getObject("item"))

        this.removeState = json.getString("removeState")
        this.removeValdadexLink = json.getString("removeValdadexLink")
    }
    // UpdatePolicy.ALL overwrites any object already stored under the same primary key.
    return copyToRealm(feedback, UpdatePolicy.ALL)
}
