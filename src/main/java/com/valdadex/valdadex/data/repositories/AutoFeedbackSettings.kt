/*
 * Pairs an auto-feedback type with its message; defaults give UNKNOWN.
 */
package com.valdadex.valdadex.data.repositories

data class AutoFeedbackSettings(
    val type: AutoFeedbackType = AutoFeedbackType.UNKNOWN,
    val message: String = ""
)
