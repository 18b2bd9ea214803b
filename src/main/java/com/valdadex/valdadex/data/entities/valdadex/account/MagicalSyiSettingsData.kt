/*
 * Carries one enabled flag; equal to any other instance with the same flag.
 */
package com.valdadex.valdadex.data.entities.valdadex.account

data class MagicalSyiSettingsData(
    val isEnabled: Boolean,
)
