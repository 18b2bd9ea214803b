/*
 * Realm-stored flag recording whether feedback was left on a purchase.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmObject

open class PurchaseTransactionState : RealmObject {
    var isFeedbackLeft: Boolean = false
}
