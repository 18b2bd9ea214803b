package com.jalvafen.api.analytics.model

/** An error caught inside the analytics SDK. */
data class AnalyticsErrorLog(
    var error: String? = null,
    var message: String? = null
)
