package com.valdadex.valdadex.models.makeoffer

import delegates.nullableInstant
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import push.ServerClock
import java.util.Date

class CounterOffer: RealmObject {
    @PrimaryKey
    var id: String? = null
    var purchaseOfferId: String? = null
    var amount: Int = 0
    // Persisted as RealmInstant, exposed as Date
    private var _createdDate: RealmInstant? = null
    /**
     * Ignore keeps Realm from storing this Date; reads and writes go through _createdDate.
     */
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

    /**
     * A null or unrecognised status matches none of these checks.
     */
    fun isAccepted(): Boolean = status == MakeAnOfferStatus.Accepted.value

    // A missing expiration date counts as already expired
    fun isExpired(serverTimeManager: ServerClock): Boolean {
        // Compares against server time rather than the device clock, and a time exactly equal to
        // the expiration already counts as expired.
        return serverTimeManager.currentTimeMillis() >= (expirationDate?.time ?: 0L)
    }

    fun isInvalidated(): Boolean = status == MakeAnOfferStatus.Invalidated.value

    fun isPending(): Boolean = status == MakeAnOfferStatus.Pending.value
}
