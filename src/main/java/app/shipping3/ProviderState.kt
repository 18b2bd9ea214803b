package app.shipping3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Selection and price of one product in the sheet, keyed by product id in the sheet state.
 */
@Parcelize
data class ProviderState(
    val isSelected: Boolean = false,
    val priceType: PriceType = PriceType.Unselected,
    val currentUserInput: String = "",
) : Parcelable
