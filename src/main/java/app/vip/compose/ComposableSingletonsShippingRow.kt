/*
 * Holds one composable lambda that draws the shipping title string in the title text colour.
 */
package app.vip.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import valdadex.components.compose.RegularText
import app.resources.R

val shippingRowTitle: @Composable () -> Unit =  {
    RegularText(
        text = stringResource(R.string.shippingTitle),
        color = colorResource(R.color.titleText),
    )
}
