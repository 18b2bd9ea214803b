/*
 * Property reference for DraftContent.aiTooltipText. Get returns the field as Any?, and set stores
 * a String or null.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AiTooltipTextProperty : MutablePropertyReference1Impl(DraftContent::class.java, "aiTooltipText", "getAiTooltipText()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).aiTooltipText

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).aiTooltipText = value as String?
    }
}
