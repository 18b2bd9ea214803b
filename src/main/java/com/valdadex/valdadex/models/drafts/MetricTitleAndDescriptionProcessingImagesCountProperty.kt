/*
 * Property reference for DraftContent.metricTitleAndDescriptionProcessingImagesCount, a nullable
 * Int whose getter returns a boxed java.lang.Integer. Set stores null or an Int. A Long such as 3L
 * throws ClassCastException instead of being narrowed.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MetricTitleAndDescriptionProcessingImagesCountProperty : MutablePropertyReference1Impl(DraftContent::class.java, "metricTitleAndDescriptionProcessingImagesCount", "getMetricTitleAndDescriptionProcessingImagesCount()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).metricTitleAndDescriptionProcessingImagesCount

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).metricTitleAndDescriptionProcessingImagesCount = value as Int?
    }
}
