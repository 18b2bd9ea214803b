package com.valdadex.valdadex.models.item

import com.valdadex.valdadex.models.user.User
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date

/**
 * A purchase of a listing (see Purchase.kt): buyer and seller, whether it is paid, whether the
 * buyer and the seller have left feedback, and the chosen shipping.
 */
class Purchase : RealmObject {
    @PrimaryKey
    var purchaseId: Long = 0
    var purchaseOrderId: String? = null
    var _date: RealmInstant? = null
    var buyFeedback: Boolean = false
    var sellFeedback: Boolean = false
    var seller: User? = null
    var buyer: User? = null
    var paid: Boolean = false
    var paymentUrl: String? = null
    var shipping: ShippingMethod? = null

    var date: Date?
        get() = _date?.let { Date(it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000) }
        set(value) {
            _date = value?.let { RealmInstant.from(it.time / 1000, ((it.time % 1000) * 1_000_000).toInt()) }
        }

    val isPaid: Boolean get() = paid

    fun hasBuyFeedback(): Boolean = buyFeedback
}
