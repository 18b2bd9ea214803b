/*
 * Draws a 1.dp bordered box with an optional label sitting across its top border. The label's
 * height is measured after layout and kept in state. Half of it then pushes the bordered box down
 * and is taken off the outer top padding, so the label straddles the border. The label draws its
 * own background, which blanks out the border line behind it. The outer box uses an intrinsic
 * minimum height so the bordered box can fill it.
 */
package valdadex.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.util.pxToDp

@Composable
fun OutlinedBox(
    modifier: Modifier = Modifier,
    bottomPadding: Dp,
    borderColor: Color = MaterialTheme.appColors.outline,
    backgroundColor: Color = MaterialTheme.appColors.background,
    onClick: (() -> Unit)? = null,
    label: @Composable (BoxScope.() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // Starts at 0, so the first frame has no offset; once onSizeChanged reports the label's
    // height, the change recomposes with the real offset.
    var labelHeightPx by remember { mutableIntStateOf(0) }
    // Half the label's height, so the label sits centred on the top border line.
    val labelOffset = if (label != null) labelHeightPx.pxToDp() / 2f else 0.dp
    // Example: with bottomPadding 8.dp, an offset of 6.dp leaves 2.dp of top padding, while an
    // offset of 10.dp is clamped to 0.dp, since padding rejects negative values.
    val topPadding = (bottomPadding - labelOffset).coerceAtLeast(0.dp)
    // Only the bordered box gets the click handler; the label box does not.
    val clickModifier = onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier

    Box(
        modifier = modifier
            .padding(top = topPadding, bottom = bottomPadding)
            .background(backgroundColor)
            .height(IntrinsicSize.Min)
    ) {
        // Composed before the label, so the label paints over this box's top border.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .padding(top = labelOffset)
                .background(backgroundColor)
                .border(1.dp, borderColor)
                .then(clickModifier),
            content = content,
        )

        if (label != null) {
            // The first padding insets the label 12.dp from the left edge; the background then
            // covers the label plus 4.dp on each side, cutting a gap in the border line.
            Box(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .background(backgroundColor)
                    .padding(horizontal = 4.dp)
                    .onSizeChanged { labelHeightPx = it.height },
                content = label,
            )
        }
    }
}
