/*
 * Stores a refund amount and a creation instant, set at construction, exposed as a Date through an
 * @Ignore property outside the Realm schema.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmObject

import app.realm.util.dateDelegate

import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.annotations.Ignore

import java.util.Date

class PurchaseRefund : RealmObject {
    var amount: Int = 0
    private var _created: RealmInstant? = RealmInstant.now()

    // Date view over the stored RealmInstant
    @Ignore
    var created: Date? by dateDelegate(this::_created)
}
