/*
 * Draws a text button whose content is a row holding an optional icon and a label, both in one
 * colour. StyledText is a thin wrapper that renders Text in a given style. TextStart, the only
 * alignment, packs the row's children at the start with 8 dp between them.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** Where a button's icon and text sit inside the button. */
enum class ButtonTextAlign { TextStart }

/** Text drawn in the given [style]. */
@Composable
fun StyledText(text: String, style: TextStyle, modifier: Modifier = Modifier) =
    Text(text = text, style = style, modifier = modifier)

/** A text button in the link colour, with an optional icon before the text. */
@Composable
fun LinkButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    leadingIcon: Painter? = null,
    textAlign: ButtonTextAlign = ButtonTextAlign.TextStart,
    color: Color = Color.Unspecified,
) {
    TextButton(onClick = onClick, modifier = modifier) {
        Row(
            horizontalArrangement = when (textAlign) {
                // The when is exhaustive over the enum's single constant, so adding a constant to
                // ButtonTextAlign makes this branch list fail to compile until the new case is
                // handled.
                ButtonTextAlign.TextStart -> Arrangement.spacedBy(8.dp, Alignment.Start)
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative (null description), so screen readers announce only the
            // label. With the default Color.Unspecified, Material3 Icon applies no tint filter and
            // the painter's own colours show.
            leadingIcon?.let { Icon(it, contentDescription = null, tint = color, modifier = Modifier.size(20.dp)) }
            // An Unspecified colour makes Text fall back to the content colour that TextButton
            // provides.
            Text(text = text, color = color)
        }
    }
}
