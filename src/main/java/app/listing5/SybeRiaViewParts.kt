/*
 * An action-row building block: a clickable column whose icon slot shows the icon or a spinner of
 * the same size, with a centred label below.
 */
package app.listing5

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import valdadex.components.compose.LabelText
import valdadex.components.compose.LoadingIndicator
import valdadex.components.compose.appClickable

/** An icon with its label under it, as in SybeRiaView's action row; a spinner takes the icon's place while [isLoading]. */
@Composable
internal fun LabeledIconButton(
    modifier: Modifier = Modifier,
    painter: Painter,
    iconSize: Dp,
    textRes: Int,
    onClick: () -> Unit,
    isLoading: Boolean = false,
) {
    // Taps are ignored while loading; padding comes after the clickable, so the 4dp counts as
    // touch area.
    Column(modifier.appClickable(enabled = !isLoading, onClick = onClick).padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Both branches use iconSize, so the row keeps its height when loading flips. The label
        // describes the button, and Unspecified keeps the painter's own colours.
        if (isLoading) LoadingIndicator(Modifier.size(iconSize)) else Icon(painter, null, Modifier.size(iconSize), tint = Color.Unspecified)
        LabelText(text = stringResource(textRes), textAlign = TextAlign.Center)
    }
}
