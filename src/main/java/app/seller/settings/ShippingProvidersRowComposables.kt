/*
 * Holds the slot contents of the shipping providers row as composable lambdas with no receiver.
 * They are a main label, a secondary label and a pen icon, each built once inside an object so
 * callers can pass them into the row's slots.
 */
package app.seller.settings

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import valdadex.components.compose.Marker
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors
import app.icons.pen
import app.resources2.R

internal object ShippingProvidersRowComposables {
    val shippingProvidersLambda1: @Composable () -> Unit = {
        RegularText(text = stringResource(R.string.shipping_providers_label))
    }
    val shippingProvidersLambda2: @Composable () -> Unit = {
        RegularText(text = stringResource(R.string.shipping_providers_secondary_label))
    }
    /**
     * The null content description makes the icon decorative to accessibility services. It is
     * drawn at 18dp in the theme's iconTint colour.
     */
    val shippingProvidersLambda3: @Composable () -> Unit = {
        Icon(
            rememberVectorPainter(Marker.pen),
            null,
            Modifier.size(18.dp),
            MaterialTheme.appColors.iconTint,
        )
    }
}
