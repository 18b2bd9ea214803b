/*
 * Carries the single isPermanentlyDeactivationAllowed flag as an immutable data value.
 */
package com.valdadex.valdadex.data.entities.valdadex.account

data class DeactivationOptionsData(
    val isPermanentlyDeactivationAllowed: Boolean,
)
