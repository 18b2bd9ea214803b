/*
 * Form state for filing a report: isValid requires a listing id, a non-empty reason, and a
 * category whenever the reason asks for category input.
 */
package app.report

import com.valdadex.valdadex.models.ReportReason

data class ReportState(
    val itemListingId: Int = -1,
    val reportReason: ReportReason = ReportReason(),
    val categoryId: Int = -1
) {
    fun isValid(): Boolean {
        if (itemListingId == -1) return false
        if (reportReason.isEmpty()) return false
        if (reportReason.additionalUserInput.any { ReportInput.ReportInputType.fromType(it.type) == ReportInput.ReportInputType.CATEGORY && categoryId == -1 }) return false
        return true
    }
}
