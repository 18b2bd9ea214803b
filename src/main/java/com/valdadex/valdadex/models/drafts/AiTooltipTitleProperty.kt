/*
 * Wraps DraftContent.aiTooltipTitle as a mutable property reference. The signature string names
 * the JVM getter getAiTooltipTitle returning String, and set accepts null.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AiTooltipTitleProperty : MutablePropertyReference1Impl(DraftContent::class.java, "aiTooltipTitle", "getAiTooltipTitle()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).aiTooltipTitle

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).aiTooltipTitle = value as String?
    }
}
