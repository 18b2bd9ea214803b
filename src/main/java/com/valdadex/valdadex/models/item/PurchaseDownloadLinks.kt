package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmObject

/**
 * Realm model holding the shipping label and shipping receipt links of a purchase.
 */
class PurchaseDownloadLinks() : RealmObject {
    /**
     * Either link may be null, but purchaseDownloadLinks never stores both as null.
     */
    var shippingLabel: String? = null
    var shippingReceipt: String? = null
}
