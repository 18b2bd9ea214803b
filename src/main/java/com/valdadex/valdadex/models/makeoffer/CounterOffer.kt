/*
 * Stores a counter offer as a Realm object and provides two upsert functions that build or update
 * one inside a write transaction. Both upserts normalise the incoming id, then pass getOrCreate
 * the first stored match for that id and a factory for a new object carrying it, before filling
 * fields. The JSON variant overwrites only the keys present in the payload. The map variant fills
 * amount and expiration only while they are still unset. The status helpers compare the stored
 * string with MakeAnOfferStatus values.
 */
package com.valdadex.valdadex.models.makeoffer

import app.realm.util.nullableInstant
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import push.Clock
import java.util.Date
import api.ApiTools
import api.GsonObjectWrapper
import app.core.MapWrapper
import app.core.TimeFormatter
import app.core.getOrCreate
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query

class CounterOffer: RealmObject {
    @PrimaryKey
    var id: String? = null
    var purchaseOfferId: String? = null
    var amount: Int = 0
    // Persisted as RealmInstant, exposed as Date
    private var _createdDate: RealmInstant? = null
    @Ignore
    var createdDate: Date? by nullableInstant(::_createdDate)
    private var _expirationDate: RealmInstant? = null
    @Ignore
    var expirationDate: Date? by nullableInstant(::_expirationDate)
    var status: String? = null
    var invalidatedReason: String? = null
    var canBeAccepted: Boolean = false
    var canBeDeclined: Boolean = false
    var canBuyerMakeNewPurchaseOffer: Boolean = false

    fun isAccepted(): Boolean = status == MakeAnOfferStatus.Accepted.value

    // A missing expiration date counts as already expired
    fun isExpired(serverTimeManager: Clock): Boolean {
        // The comparison is >=, so the exact expiration instant already counts as expired: with
        // the clock at 1000 ms and expiration at 1000 ms, this returns true.
        return serverTimeManager.currentMillis() >= (expirationDate?.time ?: 0L)
    }

    fun isInvalidated(): Boolean = status == MakeAnOfferStatus.Invalidated.value

    fun isPending(): Boolean = status == MakeAnOfferStatus.Pending.value
}

/**
 * Returns null when json is null or has no id. The purchase-offer flag comes from the caller
 * rather than the payload, and a null argument leaves the stored flag unchanged.
 */
fun MutableRealm.counterOffer(json: GsonObjectWrapper?, canBuyerMakeNewPurchaseOffer: Boolean?): CounterOffer? {
    if (json == null) return null

    val rawId = json.getStringOrFallback("id", null) ?: return null
    // Ids are stored without dashes and in lower case
    val id = rawId.replace("-", "").lowercase()

    val counterOffer = getOrCreate(query<CounterOffer>("id == $0", id).first(), {
        CounterOffer().apply { this.id = id }
    })

    // Each field is written only when its key is present, so a partial payload keeps the earlier
    // values of the other fields.
    if (json.hasKey("purchaseOfferId")) counterOffer.purchaseOfferId = json.getString("purchaseOfferId")
    if (json.hasKey("amount")) counterOffer.amount = json.getInt("amount")
    if (json.hasKey("created")) counterOffer.createdDate = ApiTools.parseDate(json.getString("created"))
    if (json.hasKey("expiration")) counterOffer.expirationDate = ApiTools.parseDate(json.getString("expiration"))
    if (json.hasKey("status")) counterOffer.status = json.getStringOrFallback("status", null)
    if (json.hasKey("invalidatedReason")) counterOffer.invalidatedReason = json.getStringOrFallback("invalidatedReason", null)
    if (json.hasKey("canBeAccepted")) counterOffer.canBeAccepted = json.getBoolean("canBeAccepted", false)
    if (json.hasKey("canBeDeclined")) counterOffer.canBeDeclined = json.getBoolean("canBeDeclined", false)
    if (canBuyerMakeNewPurchaseOffer != null) counterOffer.canBuyerMakeNewPurchaseOffer = canBuyerMakeNewPurchaseOffer

    return counterOffer
}

fun CounterOffer.getAmountText(): String {
    return TimeFormatter.formatCount(amount)
}

fun MutableRealm.counterOffer(data: MapWrapper?): CounterOffer? {
    val coData = data?.getMap("counterOffer") ?: return null
    val rawId = coData.getStringOrNull("counterOfferId") ?: return null
    // This uses the same normalisation as the JSON variant, so "AB-12" becomes "ab12" and both
    // paths reach the same row.
    val id = rawId.replace("-", "").lowercase()

    val counterOffer = getOrCreate(query<CounterOffer>("id == $0", id).first(), {
        CounterOffer().apply { this.id = id }
    })

    // A zero amount is treated as unset, so a stored zero is replaced. The value is read from the
    // outer map, not the counterOffer sub-map, and a missing amount leaves it at 0.
    if (counterOffer.amount == 0) counterOffer.amount = data.getInteger("amount") ?: 0
    if (counterOffer.expirationDate == null) counterOffer.expirationDate = data.getDate("expirationDate")

    return counterOffer
}
