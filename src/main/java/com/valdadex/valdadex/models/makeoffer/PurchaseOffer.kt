/*
 * Formats purchase offers for display and merges offer data into the realm from either API JSON or
 * a map payload. Both merge functions normalize the id the same way, so either source reaches the
 * same stored offer. They are MutableRealm extensions, so they run inside a write transaction.
 */
package com.valdadex.valdadex.models.makeoffer

import api.ApiTools
import api.GsonObjectWrapper
import app.core.MapWrapper
import app.core.TimeFormatter
import app.core.getOrCreate
import app.core.getOrCreateWith
import app.resources2.ResourceIds2
import app.text.TextResources
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query

fun PurchaseOffer.getAmountText(): String {
    return TimeFormatter.formatCount(amount)
}

/**
 * Returns the not-valid text when the offer is invalidated, has no expiration date or has already
 * expired. Otherwise the remaining time fills stringRes: an expiration 5000 past currentTime gives
 * diff 5000 and a short duration text.
 */
fun PurchaseOffer.getExpirationOrValidText(resourceProvider: TextResources, currentTime: Long, stringRes: Int = ResourceIds2.offerTimeLeft): String {
    val invalidText = resourceProvider.getString(ResourceIds2.offerNotValid)

    if (isInvalidated) return invalidText

    val date = expirationDate ?: return invalidText
    val diff = date.time - currentTime

    if (diff <= 0) return invalidText

    val secondsText = TimeFormatter.formatDurationShort(diff, date)

    return resourceProvider.getFormattedString(stringRes, secondsText)
}

fun MutableRealm.purchaseOffer(json: GsonObjectWrapper?): PurchaseOffer? {
    if (json == null) return null

    // A missing id yields null rather than an offer with no key.
    val rawId = json.getStringOrFallback("id", null) ?: return null
    // Ids are stored without dashes and in lower case
    val id = rawId.replace("-", "").lowercase()

    // Looks the offer up by its normalized id, so "AB-12" and "ab12" match the same offer; the
    // block stores a new offer that has only that id set.
    val offer = getOrCreateWith(query<PurchaseOffer>("id == $0", id).first()) {
        val new = PurchaseOffer().apply {
            this.id = id
        }
        return@getOrCreateWith copyToRealm(new, UpdatePolicy.ALL)
    }

    // Each field is overwritten only when its key is present, so a partial payload keeps earlier
    // values.
    if (json.hasKey("amount")) offer.amount = json.getInt("amount")
    if (json.hasKey("created")) offer.createdDate = ApiTools.parseDate(json.getString("created"))
    if (json.hasKey("expiration")) offer.expirationDate = ApiTools.parseDate(json.getString("expiration"))
    if (json.hasKey("status")) offer.status = json.getStringOrFallback("status", null)
    if (json.hasKey("invalidatedReason")) offer.invalidatedReason = json.getStringOrFallback("invalidatedReason", null)
    if (json.hasKey("canMarkItemAsUnavailable")) offer.canMarkItemAsUnavailable = json.getBoolean("canMarkItemAsUnavailable", false)
    if (json.hasKey("canBeAccepted")) offer.canBeAccepted = json.getBoolean("canBeAccepted", false)
    if (json.hasKey("canBeDeclined")) offer.canBeDeclined = json.getBoolean("canBeDeclined", false)
    if (json.hasKey("canMakeCounterOffer")) offer.canMakeCounterOffer = json.getBoolean("canMakeCounterOffer", false)
    if (json.hasKey("type")) offer.type = json.getStringOrFallback("type", null)

    return offer
}

fun MutableRealm.purchaseOffer(data: MapWrapper?): PurchaseOffer? {
    val poData = data?.getMap("purchaseOffer") ?: return null
    val rawId = poData.getStringOrNull("purchaseOfferId") ?: return null
    val id = rawId.replace("-", "").lowercase()

    val offer = getOrCreate(query<PurchaseOffer>("id == $0", id).first(), {
        PurchaseOffer().apply { this.id = id }
    })

    // Fields are filled only while they still hold their defaults of 0 or null, so values already
    // set, for example from JSON, are kept.
    if (offer.amount == 0) offer.amount = poData.getInteger("amount") ?: 0
    if (offer.expirationDate == null) offer.expirationDate = poData.getDate("expirationDate")
    if (offer.type == null) {
        // A true createdForActiveItem flag gives Active; false or absent gives Ended.
        offer.type = if (poData.getBoolean("createdForActiveItem", false)) PurchaseOffer.Type.Active.value else PurchaseOffer.Type.Ended.value
    }

    return offer
}
