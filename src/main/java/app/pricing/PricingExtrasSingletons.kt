/*
 * Builds the extras info block once as a stored composable lambda for a lazy list item. It draws
 * an accent-tinted icon above 12sp secondary text, stacked in a column with 16dp padding and 16dp
 * spacing. Colours come from AppColors for the current MaterialTheme each time it composes.
 */
package app.pricing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import valdadex.components.compose.AppColors
import valdadex.components.compose.RegularText
import app.resources2.R

object PricingExtrasSingletons {

    /**
     * The LazyItemScope receiver lets this lambda be passed straight in as a lazy list item's
     * content.
     */
    val extrasSheetItemContent: @Composable (LazyItemScope.() -> Unit) =
        {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // contentDescription is null, so accessibility services treat the icon as
                // decorative.
                Icon(
                    painter = painterResource(id = R.drawable.pricing_extras_icon),
                    contentDescription = null,
                    tint = AppColors.colors(MaterialTheme).accent()
                )
                RegularText(
                    text = stringResource(id = R.string.pricing_extras_info),
                    color = AppColors.colors(MaterialTheme).textSecondary(),
                    fontSize = 12.sp
                )
            }
        }
}
