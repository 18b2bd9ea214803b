/*
 * Holds display-ready fields for a chosen shipping option; the annotated Int fields are Android
 * resource ids and may be null.
 */
package app.shipping

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class DisplayedSelectedShippingOption(
    val sizeId: String,
    val name: String,
    val displayPrice: String,
    val isFreeShipping: Boolean,
    @DrawableRes val imageResource: Int?,
    @StringRes val customPriceStringResource: Int?,
    val information: String?,
    val isTraceable: Boolean?,
)
