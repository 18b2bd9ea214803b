/*
 * Stores a purchase's payment method and amounts as a Realm object whose fields all start null.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmObject

/**
 * The empty constructor lets Realm create instances before filling in the fields.
 */
class PurchasePaymentDetails(): RealmObject {
    var paymentMethod: String? = null

    var paymentAmount: Int? = null

    var paidByUserAmount: Int? = null

    var discountCodeAmount: Int? = null

    var brameLinAmount: Int? = null
}
