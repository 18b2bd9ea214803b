/*
 * Unbound reference that reads and writes downloadLinks on a PurchaseV2 passed in to each call.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields16 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "downloadLinks",
    "getDownloadLinks()Lcom/valdadex/valdadex/models/item/PurchaseDownloadLinks;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2).downloadLinks
    }

    /**
     * A null or non-PurchaseDownloadLinks value throws at the cast before the property is touched.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2).downloadLinks = value as PurchaseDownloadLinks
    }
}
