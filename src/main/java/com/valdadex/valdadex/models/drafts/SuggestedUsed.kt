/*
 * Mutable property reference for DraftContent's nullable Boolean isSuggestedUsed, which has three
 * states: true, false or null.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.SuggestedUsed
private object SuggestedUsed : MutablePropertyReference1Impl(
    DraftContent::class.java,
    "isSuggestedUsed",
    "isSuggestedUsed()Ljava/lang/Boolean;",
    0
) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).isSuggestedUsed

    /**
     * The Boolean? cast lets null through, so null is stored as is.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).isSuggestedUsed = value as Boolean?
    }
}
