/*
 * Mutable property reference for ItemListing.buyItNowValdadexLink, casting the untyped receiver
 * and value on each access.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingBuyItNowValdadexLinkProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "buyItNowValdadexLink", "getBuyItNowValdadexLink()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).buyItNowValdadexLink
    /**
     * Null is stored as is; a non-String value throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).buyItNowValdadexLink = value as String?
    }
}
