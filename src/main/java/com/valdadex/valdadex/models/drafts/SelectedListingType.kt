/*
 * Mutable property reference that reads and writes DraftContent's int selectedListingType.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.SelectedListingType
private object SelectedListingType : MutablePropertyReference1Impl(
    DraftContent::class.java,
    "selectedListingType",
    "getSelectedListingType()I",
    0
) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).selectedListingType

    /**
     * Any Number is narrowed with toInt, so a Long or Short works as well as an Int; null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).selectedListingType = (value as Number).toInt()
    }
}
