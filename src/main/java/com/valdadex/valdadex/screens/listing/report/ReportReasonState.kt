/*
 * Immutable snapshot of the report-reason screen: by default itemListingId is -1, nothing is
 * loading, and there is no error and no reason.
 */
package com.valdadex.valdadex.screens.listing.report

import com.valdadex.valdadex.models.ReportReason

data class ReportReasonState(
    val itemListingId: Int = -1,
    val loading: Boolean = false,
    val error: Boolean = false,
    val reasons: List<ReportReason> = emptyList()
)
