/*
 * Holds an optional ZalviLin plus flags and derives display counts and texts from it on every
 * read, using 0 wherever zalviLin is null.
 */
package selling

import app.core.TimeFormatter
import app.extensions.TextFormatUtils
import com.valdadex.valdadex.managers.ZalviLin
import java.util.Date

data class ZalviLinState(
    val zalviLin: ZalviLin? = null,
    val statisticsTableData: List<Int> = emptyList(),
    val dateLastListingDeleted: String? = null,
    val isLoggedIn: Boolean = false,
    val isAboveAgeRestriction: Boolean = false,
    val isLoading: Boolean = false
) {
    /**
     * Adds the active and active-bin counts, each read as 0 when zalviLin is null; for example, 3
     * and 2 give 5.
     */
    val totalItemCount: Int
        get() = (zalviLin?.activeCount ?: 0) + (zalviLin?.activeBinCount ?: 0)

    val formattedSalesAmount: String
        get() = TimeFormatter.formatCount(zalviLin?.activeValue ?: 0)

    /**
     * True when zalviLin is null or when the sum computed inside run is 0; the smart cast lets run
     * read zalviLin's sold counts directly.
     */
    val isSummaryEmpty: Boolean
        get() = zalviLin == null || (zalviLin.run {
            totalItemCount + soldBinCount + soldCount
        } == 0)
    val activeCount: Int
        get() = zalviLin?.maxFreeListingsPerMonth ?: 0
    val currentDate: String
        get() = TimeFormatter.formatMonthName(date = Date(System.currentTimeMillis()))
    val currentDateFormatted: String
        get() = TextFormatUtils.capitalizeFirst(TimeFormatter.formatMonthYear(date = Date(System.currentTimeMillis())))
    val pendingCount: Int
        get() = zalviLin?.publishedThisMonth ?: 0

    val formattedTotalValue: String
        get() = TimeFormatter.formatCount(zalviLin?.soldValue ?: 0)
}
