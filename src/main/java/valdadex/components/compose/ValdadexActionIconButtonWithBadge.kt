package valdadex.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [app.components.compose.AppActionIconButtonWithBadge] under the name the top bars use; [icon] is a drawable id. */
@Composable
fun ValdadexActionIconButtonWithBadge(
    onClick: () -> Unit,
    icon: Int,
    contentDescription: String,
    modifier: Modifier = Modifier,
    badgeCount: Int? = null,
) = app.components.compose.AppActionIconButtonWithBadge(
    onClick = onClick,
    iconId = icon,
    contentDescription = contentDescription,
    modifier = modifier,
    badgeCount = badgeCount,
)
