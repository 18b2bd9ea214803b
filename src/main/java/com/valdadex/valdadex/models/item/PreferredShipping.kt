package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmObject

/**
 * Stored shipping choice: whether the item is a takeaway and its price.
 */
open class PreferredShipping: RealmObject {
    var isTakeaway: Boolean = false
    var price: Int = 0
}
