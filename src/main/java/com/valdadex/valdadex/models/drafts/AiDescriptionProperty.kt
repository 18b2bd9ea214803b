/*
 * Exposes DraftContent.aiDescription as a singleton mutable property reference: get casts the
 * receiver and reads the field, and set writes a nullable String.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AiDescriptionProperty : MutablePropertyReference1Impl(DraftContent::class.java, "aiDescription", "getAiDescription()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).aiDescription

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).aiDescription = value as String?
    }
}
