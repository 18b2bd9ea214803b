/*
 * Holds the sheet's state; the defaults mean no items, no confirmation yet, not loading and not
 * yet succeeded.
 */
package com.valdadex.valdadex.screens.listing.report

import com.valdadex.valdadex.models.bulk.BulkRestartConfirmation

data class BulkRestartConfirmationState(
    val itemIds: List<Int> = emptyList(),
    val confirmation: BulkRestartConfirmation? = null,
    val isInAppSoundsEnabled: Boolean = true,
    val loading: Boolean = false,
    val success: Boolean = false
)
