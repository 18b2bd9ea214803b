/*
 * Mutable property reference for DraftContent's nullable Boolean isUserTypedUsed, whose null state
 * is kept through get and set.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.UserTypedUsed
private object UserTypedUsed : MutablePropertyReference1Impl(
    DraftContent::class.java,
    "isUserTypedUsed",
    "isUserTypedUsed()Ljava/lang/Boolean;",
    0
) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).isUserTypedUsed

    /**
     * The Boolean? cast lets null through; only a non-Boolean value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).isUserTypedUsed = value as Boolean?
    }
}
