/*
 * Pairs an availability flag with a message that may be null.
 */
package com.valdadex.valdadex.data.entities.valdadex.account

data class WinnerEmailSettingsData(
    val available: Boolean,
    val message: String?
)
