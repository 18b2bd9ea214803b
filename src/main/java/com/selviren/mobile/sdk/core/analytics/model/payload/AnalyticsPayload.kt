package com.selviren.mobile.sdk.core.analytics.model.payload

/** Values added to an analytics event, under the payload's type. */
internal interface AnalyticsPayload {
    val type: String

    fun toMap(): Map<String, Any?>
}
