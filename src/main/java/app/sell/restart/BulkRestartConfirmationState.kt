/*
 * Holds the UI state for the bulk restart confirmation sheet. Its derived properties format the
 * commission fees through TimeFormatter for display and report whether the commission is zero on
 * every field.
 */
package app.sell.restart

import app.core.TimeFormatter
import com.valdadex.valdadex.data.entities.valdadex.sell.restart.Addon
import com.valdadex.valdadex.data.entities.valdadex.sell.restart.Commission

data class BulkRestartConfirmationState(
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val itemListingIds: List<Int> = emptyList(),
    val isInAppSoundsEnabled: Boolean = true,
    val addons: List<Addon?> = emptyList(),
    val commissionDetails: Commission = Commission(),
    val unsoldMessage: String = ""
) {

    val formattedMaxFee: String
        get() {
            val maxFee = commissionDetails.maxFee
            return TimeFormatter.format(maxFee)
        }

    val formattedMinFee: String
        get() = TimeFormatter.format(commissionDetails.minFee)

    /**
     * True only when both percentages and both fees are zero. For example, a minFee of 5 with
     * every other field at zero gives false.
     */
    val hasZeroCommission: Boolean
        get() = commissionDetails.maxPercentage == 0.0 &&
                commissionDetails.minPercentage == 0.0 &&
                commissionDetails.maxFee == 0 &&
                commissionDetails.minFee == 0
}
