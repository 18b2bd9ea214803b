/*
 * Gives untyped get and set access to ItemListing.condition through a mutable property reference
 * object.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingConditionProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "condition", "getCondition()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).condition
    /**
     * Accepts null; any other non-String throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).condition = value as String?
    }
}
