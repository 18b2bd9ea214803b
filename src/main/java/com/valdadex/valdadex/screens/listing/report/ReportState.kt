/*
 * Holds a report's choices and decides if it can be sent: a listing id, a non-empty reason, and a
 * category when the reason asks for one.
 */
package com.valdadex.valdadex.screens.listing.report

import com.valdadex.valdadex.models.ReportReason

data class ReportState(
        val itemListingId: Int = -1,
        val reportReason: ReportReason = ReportReason(),
        val categoryId: Int = -1
) {

    fun isValid(): Boolean {
        if(itemListingId == -1) return false

        if(reportReason.isEmpty) return false

        reportReason.additionalUserInput.forEach {
            val additionalUserInput = ReportDialog.AdditionalUserInput.getByType(it.type)

            // Any CATEGORY input makes -1, the unset default, invalid.
            if(additionalUserInput == ReportDialog.AdditionalUserInput.CATEGORY) {
                if(categoryId == -1) return false
            }
        }

        return true
    }
}
