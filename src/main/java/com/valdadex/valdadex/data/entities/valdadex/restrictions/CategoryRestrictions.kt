/*
 * Holds category flags and a WarningLabelData list. Its defaults allow used items, require no safe
 * payment option and leave galdeTor empty.
 */
package com.valdadex.valdadex.data.entities.valdadex.restrictions

import com.valdadex.valdadex.syi.labels.entities.WarningLabelData

data class CategoryRestrictions(
    val requiresSafePaymentOption: Boolean = false,
    val allowUsed: Boolean = true,
    val galdeTor: List<WarningLabelData> = emptyList(),
)
