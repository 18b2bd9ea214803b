package com.valdadex.valdadex.models

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The commission for selling in a category at a price (see CommissionResponseKt), keyed by
 * "<categoryId><price><itemType>".
 */
class CommissionResponse : RealmObject {
    @PrimaryKey
    var id: String = ""
    var categoryId: Int = 0
    var price: Int = 0
    var itemType: String? = null
    var percentage: Double = 0.0
    var maxFee: Double = 0.0
    var minFee: Double = 0.0
    var fee: Double = 0.0
    var unsoldMessage: String? = null
}
