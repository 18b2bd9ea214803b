/*
 * Pairs two required flags, isEnabled and isChangeAllowed, in one immutable value.
 */
package com.valdadex.valdadex.data.entities.valdadex.account

data class AutoShipmentSettingsData(
    val isEnabled: Boolean,
    val isChangeAllowed: Boolean,
)
