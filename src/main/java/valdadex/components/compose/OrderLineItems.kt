/*
 * Draws one horizontal row that pairs a fixed combined-shipping label with optional text from the
 * caller. The public renderShippingRow lays out the row and hands the label to the private
 * renderBrandLabel, which builds it from string and drawable resources.
 */
package valdadex.components.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

@Composable
fun renderShippingRow(modifier: Modifier = Modifier, text: String = "") {
    // Children sit 8dp apart and are centred vertically, so the label and text line up even when
    // their heights differ.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        renderBrandLabel()
        // The text is only shown when it has visible content
        if (!text.isBlank()) {
            MediumText(text = text)
        }
    }
}

@Composable
private fun renderBrandLabel(modifier: Modifier = Modifier) {
    // Label text, icon and 4dp padding are fixed here; only the modifier comes from the caller,
    // and the colour follows the theme's appText.
    iconLabel(
        modifier = modifier,
        text = stringResource(R.string.combined_shipping_label),
        painter = painterResource(R.drawable.ic_label),
        contentPadding = PaddingValues(4.dp, 4.dp),
        color = MaterialTheme.appColors.appText
    )
}
