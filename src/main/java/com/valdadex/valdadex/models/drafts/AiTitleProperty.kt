/*
 * Reads and writes DraftContent.aiTitle through a property reference object. Set accepts null
 * because the value is cast to String?.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AiTitleProperty : MutablePropertyReference1Impl(DraftContent::class.java, "aiTitle", "getAiTitle()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).aiTitle

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).aiTitle = value as String?
    }
}
