/*
 * Mutable property reference for DraftContent's Boolean isCategorySelectedByUser; the name and
 * getter given to the base keep the is prefix.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.CategorySelectedByUser
private object CategorySelectedByUser : MutablePropertyReference1Impl(
    DraftContent::class.java,
    "isCategorySelectedByUser",
    "isCategorySelectedByUser()Z",
    0
) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).isCategorySelectedByUser

    /**
     * Only a non-null Boolean is accepted; null throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).isCategorySelectedByUser = value as Boolean
    }
}
