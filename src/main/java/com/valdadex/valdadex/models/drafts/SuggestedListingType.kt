/*
 * Mutable property reference that reads and writes DraftContent's int suggestedListingType.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.SuggestedListingType
private object SuggestedListingType : MutablePropertyReference1Impl(
    DraftContent::class.java,
    "suggestedListingType",
    "getSuggestedListingType()I",
    0
) {
    /**
     * Returns the int boxed as Any?; a receiver that is not a DraftContent throws
     * ClassCastException.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).suggestedListingType

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).suggestedListingType = (value as Number).toInt()
    }
}
