/*
 * Singleton reference to DraftContent.aiHint. Get and set both cast the receiver to DraftContent,
 * so any other receiver throws ClassCastException.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AiHintProperty : MutablePropertyReference1Impl(DraftContent::class.java, "aiHint", "getAiHint()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).aiHint

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).aiHint = value as String?
    }
}
