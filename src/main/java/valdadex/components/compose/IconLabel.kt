/*
 * Draws a compact label row: the caller's modifier, then the label background colour from
 * resources, then the inner padding, with a small icon and semi-bold text centred vertically
 * inside it. One colour tints the icon and colours the text alike.
 */
package valdadex.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.R

/** [textLabel] with a painter icon before the text, both in the given colour. */
@Composable
fun iconLabel(
    modifier: Modifier = Modifier,
    text: String,
    painter: Painter,
    contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
    color: Color = MaterialTheme.appColors.labelContent,
) {
    // Padding is applied after the background, so the background also fills the padding area. With
    // the default padding, the icon and text sit 8dp in from each side and 4dp from the top and
    // bottom.
    Row(
        modifier = modifier.background(colorResource(R.color.label_background)).padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so accessibility services read only the text.
        // Arrangement.spacedBy above puts 4dp between the icon and the text.
        Icon(painter = painter, contentDescription = null, modifier = Modifier.size(16.dp), tint = color)
        SemiBoldText(text = text, color = color)
    }
}
