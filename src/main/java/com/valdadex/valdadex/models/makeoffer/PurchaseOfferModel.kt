package com.valdadex.valdadex.models.makeoffer

import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date
import push.Clock

/**
 * An offer a buyer made on a listing (see PurchaseOffer.kt), keyed by its id without dashes.
 * type tells whether it was made while the listing was active (see Type).
 */
class PurchaseOffer : RealmObject {
    enum class Type(val value: String) {
        Active("Active"),
        Ended("Ended"),
    }

    @PrimaryKey
    var id: String? = null
    var amount: Int = 0
    var _createdDate: RealmInstant? = null
    var _expirationDate: RealmInstant? = null
    var status: String? = null
    var invalidatedReason: String? = null
    var canMarkItemAsUnavailable: Boolean = false
    var canBeAccepted: Boolean = false
    var canBeDeclined: Boolean = false
    var canMakeCounterOffer: Boolean = false
    var type: String? = null

    var createdDate: Date?
        get() = _createdDate.toDate()
        set(value) { _createdDate = value.toInstant() }
    var expirationDate: Date?
        get() = _expirationDate.toDate()
        set(value) { _expirationDate = value.toInstant() }

    val isAccepted: Boolean get() = status == MakeAnOfferStatus.Accepted.value
    /** Made while the listing was still active. */
    val isActive: Boolean get() = type == Type.Active.value
    val isPending: Boolean get() = status == MakeAnOfferStatus.Pending.value
    val isInvalidated: Boolean get() = status == MakeAnOfferStatus.Invalidated.value

    /** Expired at server time; an offer without an expiration counts as expired. */
    fun isExpired(serverTimeManager: Clock): Boolean =
        serverTimeManager.currentMillis() >= (expirationDate?.time ?: 0L)

    private fun RealmInstant?.toDate(): Date? = this?.let { Date(it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000) }
    private fun Date?.toInstant(): RealmInstant? = this?.let { RealmInstant.from(it.time / 1000, ((it.time % 1000) * 1_000_000).toInt()) }
}
