/*
 * Stores a purchase as a Realm object keyed by integer id, with a total price, a persisted instant
 * exposed as a Date, and optional nested state, dispute and link objects.
 */
package com.valdadex.valdadex.models.item

import app.realm.util.dateDelegate

import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

import java.util.Date

class PurchaseTransaction : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var totalPrice: Int = 0
    /**
     * Defaults to the instant the object is constructed, so a new record carries a timestamp even
     * if date is never set.
     */
    private var _date: RealmInstant? = RealmInstant.now()

    // Reads and writes the stored _date instant as a Date.
    @Ignore
    var date: Date? by dateDelegate(::_date)

    var state: PurchaseTransactionState? = null
    var dispute: PurchaseDispute? = null
    var valdadexLinks: PurchaseValdadexLinks? = null
}
