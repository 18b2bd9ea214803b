/*
 * Exposes DraftContent.imageClassification as a mutable property reference. Get reads the nullable
 * String through a DraftContent cast, and set stores any String or null.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ImageClassificationProperty : MutablePropertyReference1Impl(DraftContent::class.java, "imageClassification", "getImageClassification()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).imageClassification

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).imageClassification = value as String?
    }
}
