/*
 * Property reference for DraftContent.metricTitleAndDescriptionProcessingDuration, a nullable
 * Double with a boxed java.lang.Double getter. Set takes null or a Double. An Int value fails the
 * cast rather than being converted.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MetricTitleAndDescriptionProcessingDurationProperty : MutablePropertyReference1Impl(DraftContent::class.java, "metricTitleAndDescriptionProcessingDuration", "getMetricTitleAndDescriptionProcessingDuration()Ljava/lang/Double;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).metricTitleAndDescriptionProcessingDuration

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).metricTitleAndDescriptionProcessingDuration = value as Double?
    }
}
