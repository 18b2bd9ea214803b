/*
 * Keeps the shipment section's fixed pieces as composable lambdas held in an object, so each is
 * built once and can be passed where content is expected. The pieces are a switch label for a row,
 * plus a heading and a description, each as a lazy list item. The values differ only in receiver
 * and layout; all text comes from string resources.
 */
package app.seller.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import valdadex.components.compose.BrandedText
import valdadex.components.compose.RegularText
import app.resources2.R

internal object ShipmentSectionComposables {
    /**
     * The RowScope receiver lets this go straight into a row's content slot beside the switch.
     */
    val shipmentSectionLambda1: @Composable RowScope.() -> Unit = {
        RegularText(text = stringResource(R.string.shipment_switch_label))
    }
    /**
     * The heading has 16dp padding on start, top and end and is at least 24dp tall. It uses
     * titleMedium and is passed isHeading = true.
     */
    val shipmentSectionLambda2: @Composable LazyItemScope.() -> Unit = {
        BrandedText(
            stringResource(R.string.shipment_section_title),
            Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .heightIn(min = 24.dp),
            MaterialTheme.typography.titleMedium,
            isHeading = true,
        )
    }
    /**
     * The description uses 8dp top and 16dp side padding and a 12sp font. The trailing 8dp spacer
     * leaves a gap before the next list item.
     */
    val shipmentSectionLambda3: @Composable LazyItemScope.() -> Unit = {
        RegularText(
            modifier = Modifier
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            text = stringResource(R.string.shipment_section_description),
            fontSize = 12.sp,
        )
        Spacer(Modifier.height(8.dp))
    }
}
