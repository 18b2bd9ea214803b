package com.selviren.mobile.sdk

/**
 * An error the SDK reports to the app: its name, a message, whether the flow it ended can't go on,
 * the SDK session and extra values.
 */
open class KlarnaMobileSDKError(
    val name: String,
    val message: String,
    val isFatal: Boolean,
    val sessionId: String?,
    val params: Map<String, Any?>
)
