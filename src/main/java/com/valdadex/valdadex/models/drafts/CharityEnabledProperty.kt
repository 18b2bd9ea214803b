/*
 * Accessor for the Boolean DraftContent.charityEnabled. Get boxes the flag, and set rejects null
 * because the cast targets non-null Boolean.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CharityEnabledProperty : MutablePropertyReference1Impl(DraftContent::class.java, "charityEnabled", "getCharityEnabled()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).charityEnabled

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).charityEnabled = value as Boolean
    }
}
