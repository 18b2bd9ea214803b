package app.report

import android.os.Parcelable
import com.valdadex.valdadex.models.ReportReason
import kotlinx.parcelize.Parcelize

/**
 * Parcelable snapshot of item id, reason and category that ReportViewModel stores in
 * SavedStateHandle.
 */
@Parcelize
data class SaveState(
    val itemListingId: Int,
    val reportReason: ReportReason,
    val categoryId: Int
) : Parcelable
