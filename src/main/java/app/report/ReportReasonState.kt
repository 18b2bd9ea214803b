/*
 * Immutable state for the reason list, where an itemListingId of -1 means no listing.
 */
package app.report

import com.valdadex.valdadex.models.ReportReason

data class ReportReasonState(
    val itemListingId: Int = -1,
    val loading: Boolean = false,
    val error: Boolean = false,
    val reasons: List<ReportReason> = emptyList()
)
