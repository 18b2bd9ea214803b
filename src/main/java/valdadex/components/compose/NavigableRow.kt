/*
 * Draws a full-width row with a title at the start and a subtitle plus an optional small icon
 * pushed to the end. NavigableRow turns plain strings and a painter into composable slots and
 * passes them to NavigableRowLayout, which arranges them and adds click handling only when a
 * callback is given.
 */
package valdadex.components.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
internal fun NavigableRow(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    title: String = "",
    subtitle: String = "",
    icon: Painter? = null,
) {
    // Empty strings still produce RegularText calls. Only the icon slot is emitted conditionally,
    // so a null icon leaves the 24dp box empty but its width is still reserved.
    NavigableRowLayout(
        modifier = modifier,
        onClick = onClick,
        title = { RegularText(text = title) },
        subtitle = { RegularText(text = subtitle) },
        icon = {
            if (icon != null) {
                // The null contentDescription marks the icon as decorative. Its 16dp width matches
                // exactly what the 24dp box leaves after its 8dp start padding.
                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.appColorScheme.iconTint
                )
            }
        }
    )
}

@Composable
internal fun NavigableRowLayout(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    title: @Composable () -> Unit = {},
    subtitle: @Composable () -> Unit = {},
    icon: @Composable () -> Unit = {},
) {
    // The click modifier comes before the vertical padding, so the clickable area also covers the
    // 12dp above and below the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .applyIf(onClick != null) { clickableSingle { onClick?.invoke() } }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        title()
        // The weighted spacer takes whatever width is left after the other children, pushing
        // subtitle and icon to the end; a long title can shrink it to zero.
        Spacer(Modifier.weight(1f))
        subtitle()
        Box(
            modifier = Modifier
                .size(24.dp)
                .padding(start = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            icon()
        }
    }
}
