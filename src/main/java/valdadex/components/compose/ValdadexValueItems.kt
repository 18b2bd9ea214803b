/*
 * Lays out a title and its value side by side in one top-aligned row.
 */
package valdadex.components.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import text.appTypography

@Composable
fun ValdadexValueItem(
    title: String,
    value: String,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The weight gives the title all the width the value leaves free, which puts the value at
        // the row's end.
        ValdadexText(
            modifier = Modifier.weight(1f),
            text = title,
            style = MaterialTheme.appTypography.titleStyle,
        )

        ValdadexSemiBoldText(text = value)
    }
}
