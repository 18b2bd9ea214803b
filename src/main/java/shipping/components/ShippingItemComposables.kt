/*
 * Composable lambdas for shipping items. itemLambda1 shows the popular-choice label inside a b_2
 * receiver. itemLambda2 shows a small notice in the alert color inside an AnimatedVisibilityScope.
 * The private itemLambda3 stacks three sample ShippingItem rows in a padded Column.
 */
package shipping.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.CurrencyRate
import app.resources2.R
import app.shipping3.PriceType
import app.shipping3.ShippingItemState
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors
import p0.b_2

object ShippingItemComposables {
    val itemLambda1: @Composable b_2.() -> Unit = {
        PopularChoiceLabelEntry()
    }

    /**
     * The AnimatedVisibilityScope receiver means this runs as AnimatedVisibility content, so the
     * notice appears and disappears with that animation.
     */
    val itemLambda2: @Composable AnimatedVisibilityScope.() -> Unit = {
        RegularText(
            text = stringResource(R.string.shipping_item_notice),
            color = MaterialTheme.appColors.alert,
            fontSize = 12.sp
        )
    }

    /**
     * The loop index 0..2 sets the flags. Only index 1 is recommended, selected and expanded, so
     * the column shows one active row between two collapsed ones.
     */
    private val itemLambda3: @Composable () -> Unit = {
        Column(
            Modifier.padding(16.dp)
        ) {
            (0..2).forEach {
                // The second positional argument is an empty callback. Each row is fixed at 130dp
                // tall with a 16dp row marker, and prices are converted at a rate of 1.
                ShippingItem(
                    ShippingItemState(
                        id = "1",
                        shippingOptionName = "Traceable to pickup point",
                        providerImageUrl = "",
                        providerName = "post nord",
                        providerPrice = 12.0,
                        isTraceable = true,
                        priceType = PriceType.UserDefined(1.0),
                        userDefinedPriceInput = "99999999",
                        isRecommended = it == 1,
                        productSizeCategory = "100x100x100 | XL\nCompensation max 11$/kg",
                        isSelected = it == 1,
                        isExpanded = it == 1,
                        isDisabled = false
                    ),
                    {},
                    currencyExchange = CurrencyRate("Sek", 1f),
                    modifier = Modifier.height(130.dp),
                    openClaimQuestionnaire =  {},
                    rowMarkerWidth = 16.dp,
                )
            }
        }
    }
}
