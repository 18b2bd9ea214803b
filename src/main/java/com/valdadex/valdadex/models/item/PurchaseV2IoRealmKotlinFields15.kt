/*
 * Unbound reference that reads and writes externalLinks on a PurchaseV2 passed in to each call.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields15 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "externalLinks",
    "getExternalLinks()Lcom/valdadex/valdadex/models/item/PurchaseExternalLinks;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2).externalLinks
    }

    /**
     * Like the valdadexLinks setter, a null or other type throws at the cast and leaves the
     * property unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2).externalLinks = value as PurchaseExternalLinks
    }
}
