/*
 * Mutable property reference that reads and writes DraftContent's String description.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.Description
private object Description : MutablePropertyReference1Impl(
    DraftContent::class.java,
    "description",
    "getDescription()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).description

    /**
     * The value must be a non-null String; anything else throws and leaves description unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).description = value as String
    }
}
