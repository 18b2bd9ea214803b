/*
 * Stores the combined-shipping day counts and four timestamps of a purchase. Each timestamp lives
 * in an underscored RealmInstant field and is read and written as a java.util.Date through the
 * private converters at the end.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import java.util.Date

/** The combined-shipping deadlines of a PurchaseV2 (see PurchaseCombinedStateKt). */
class PurchaseCombinedState : RealmObject {
    var combinedShippingDays: Int = 0
    var daysUntilPurchaseOrderExpires: Int = 0
    var daysAfterBuyerRequestedCombinedShippingPrice: Int = 0
    var _expiresDate: RealmInstant? = null
    var _purchaseOrderExpiresDate: RealmInstant? = null
    var _buyerRequestedCombinedShippingPriceDate: RealmInstant? = null
    var _sellerSetCombinedShippingPriceDate: RealmInstant? = null

    /**
     * Reading or writing goes through the underscored field; setting null clears it.
     */
    var expiresDate: Date?
        get() = _expiresDate.toDate()
        set(value) { _expiresDate = value.toInstant() }
    var purchaseOrderExpiresDate: Date?
        get() = _purchaseOrderExpiresDate.toDate()
        set(value) { _purchaseOrderExpiresDate = value.toInstant() }
    var buyerRequestedCombinedShippingPriceDate: Date?
        get() = _buyerRequestedCombinedShippingPriceDate.toDate()
        set(value) { _buyerRequestedCombinedShippingPriceDate = value.toInstant() }
    var sellerSetCombinedShippingPriceDate: Date?
        get() = _sellerSetCombinedShippingPriceDate.toDate()
        set(value) { _sellerSetCombinedShippingPriceDate = value.toInstant() }

    /**
     * The milliseconds are split into whole seconds and the rest as nanoseconds, so Date(1500) is
     * stored as seconds 1 and nanos 500_000_000, and reads back as 1 * 1000 + 500 = 1500.
     * Nanoseconds below a millisecond are dropped on reading.
     */
    private fun RealmInstant?.toDate(): Date? = this?.let { Date(it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000) }
    private fun Date?.toInstant(): RealmInstant? = this?.let { RealmInstant.from(it.time / 1000, ((it.time % 1000) * 1_000_000).toInt()) }
}
