package app.shipping3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How the seller prices one shipping product in the sheet. UserDefined carries the price in SEK.
 */
sealed class PriceType : Parcelable {
    @Parcelize
    data object Unselected : PriceType()

    @Parcelize
    data object FreeShipping : PriceType()

    @Parcelize
    data object TShirtShipping : PriceType()

    @Parcelize
    data class UserDefined(val priceSek: Double) : PriceType()
}
