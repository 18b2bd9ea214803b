/*
 * Turns a ListingError into text and shows it through the NotificationDropdown singleton. The text
 * is an attribute message, a formatted price limit, the messageString override or the error's own
 * message resource.
 */
package listing.error

import android.app.Activity
import android.text.TextUtils
import app.core.TimeFormatter
import app.resources2.R
import ui.dropdown.NotificationDropdown

/**
 * Passes the formatNumberWithUnit result to getString as the message resource's format argument.
 */
private fun formatErrorMessage(error: ListingError, activity: Activity, value: Int): String {
    val formatNumberWithUnit = TimeFormatter.formatNumberWithUnit(value)
    return activity.getString(error.message, formatNumberWithUnit)
}

fun ListingError.showListingError(activity: Activity) {
    // Only a non-empty attributeType takes this branch, and it ignores both the error's message
    // and its messageString.
    if(!TextUtils.isEmpty(attributeType)) {
        val message = activity.resources.getString(R.string.attribute_details, (attributeType))
        NotificationDropdown.getInstance().showResWithText(title, message, activity)
    } else {
        // For example, InvalidBuyNowPriceHigh formats 10000000 into its message, while
        // FreightCostAboveMax uses 10000.
        val maxFreightPrice = 10000
        val maxPrice = 10000000
        val message: String = when (this) {
            ListingError.FreightCostAboveMax -> formatErrorMessage(this, activity, maxFreightPrice)
            ListingError.InvalidBuyNowPriceHigh -> formatErrorMessage(this, activity, maxPrice)
            ListingError.InvalidStartingPriceAboveMax -> formatErrorMessage(this, activity, maxPrice)
            else -> messageString ?: activity.getString(this.message)
        }

        NotificationDropdown.getInstance().showResWithText(title, message, activity)
    }
}

object ListingErrorPresenter {
    fun showListingError(error: ListingError, activity: Activity) = error.showListingError(activity)
}
