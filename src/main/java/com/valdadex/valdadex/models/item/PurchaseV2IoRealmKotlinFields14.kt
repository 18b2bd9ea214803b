package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields14 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "valdadexLinks",
    "getValdadexLinks()Lcom/valdadex/valdadex/models/item/PurchaseValdadexLinks;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2).valdadexLinks
    }

    /**
     * Requires a non-null PurchaseValdadexLinks; any other value, including null, throws at the
     * cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2).valdadexLinks = value as PurchaseValdadexLinks
    }
}
