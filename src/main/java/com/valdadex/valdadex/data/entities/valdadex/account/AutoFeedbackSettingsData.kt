/*
 * Holds a nullable type and message string as one immutable value.
 */
package com.valdadex.valdadex.data.entities.valdadex.account

data class AutoFeedbackSettingsData(
    val type: String?,
    val message: String?,
)
