/*
 * Stores the set of action links for a purchase, or nothing when the JSON object has no keys.
 */
package com.valdadex.valdadex.models.item

import api.GsonObjectWrapper
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

/**
 * Only the key count decides the result: {} gives null, while {"bookShipping": "x"} gives an
 * object with bookShipping set and the other eight links null.
 */
fun MutableRealm.purchaseValdadexLinks(json: GsonObjectWrapper): PurchaseValdadexLinks? = json.size().let {
    if (it == 0) null else copyToRealm(PurchaseValdadexLinks().apply {
        orderInformation = json.getStringOrFallback("orderInformation", null)
        bookShipping = json.getStringOrFallback("bookShipping", null)
        payShipping = json.getStringOrFallback("payShipping", null)
        trackShipping = json.getStringOrFallback("trackShipping", null)
        resolveUnpaid = json.getStringOrFallback("resolveUnpaid", null)
        resolveNotReceived = json.getStringOrFallback("resolveNotReceived", null)
        paymentValdadexLink = json.getStringOrFallback("paymentValdadexLink", null)
        startDispute = json.getStringOrFallback("startDispute", null)
        refundCheckout = json.getStringOrFallback("refundCheckout", null)
    }, UpdatePolicy.ALL)
}
