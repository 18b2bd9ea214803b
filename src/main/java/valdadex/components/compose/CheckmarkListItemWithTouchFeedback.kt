package valdadex.components.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** A list row: the text, then the icon at the end; the whole row takes clicks (with a ripple) when allowed. */
@Composable
fun CheckmarkListItemWithTouchFeedback(
    text: String,
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shouldAllowOnClick: Boolean = true,
) {
    Row(
        modifier = Modifier.clickable(enabled = shouldAllowOnClick, onClick = onClick).then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RegularTextBody(text = text, modifier = Modifier.weight(1f))
        Icon(painter = painter, contentDescription = null, modifier = Modifier.size(24.dp), tint = MaterialTheme.appColors.iconTint)
    }
}
