/*
 * Builds the messaging top app bar inside TopAppBarSurface, with a back button as its navigation
 * icon, the shared title lambda, and two action buttons. One action toggles the info section and
 * the other opens archived threads. Each button turns a click into a single MessagingUiAction
 * singleton passed to onAction, so the caller does all the handling.
 */
package messaging.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.chat.MessagingUiAction
import app.components.compose.AppIconButton
import app.components.compose.TopAppBarSurface
import valdadex.components.compose.appColors
import app.resources2.DrawableRefs
import app.resources2.ResourceIdsMain

/**
 * Each click handler is remembered with onAction as its key. The same lambda is reused across
 * recompositions and rebuilt only when a different onAction is passed, so a click never reaches an
 * earlier handler.
 */
@Composable
fun messagingTopAppBar(
    onAction: (MessagingUiAction) -> Unit = {},
) = TopAppBarSurface {
    // Spacers add 16dp at each edge and 32dp between the two 24dp action icons. Every button is
    // always enabled and tinted with onSurface, and the bar's background comes from a color
    // resource rather than the theme.
    TopAppBar(
        title = MessagingToolbarSingletons.toolbarTitleLambda,
        navigationIcon = {
            Spacer(Modifier.width(16.dp))
            val onBackClick = remember(onAction) {
                { onAction(MessagingUiAction.OnBackButtonClickAction.INSTANCE) }
            }
            AppIconButton(
                icon = painterResource(DrawableRefs.navigationIcon),
                onClick = onBackClick,
                modifier = Modifier.size(24.dp),
                enabled = true,
                iconTint = MaterialTheme.appColors.onSurface,
            )
        },
        actions = {
            Spacer(Modifier.width(16.dp))
            val onFirstTabClick = remember(onAction) {
                { onAction(MessagingUiAction.ToggleInfoSectionClickAction.INSTANCE) }
            }
            AppIconButton(
                icon = painterResource(DrawableRefs.infoSectionIcon),
                onClick = onFirstTabClick,
                modifier = Modifier.size(24.dp),
                enabled = true,
                iconTint = MaterialTheme.appColors.onSurface,
            )
            Spacer(Modifier.width(32.dp))
            val onSecondTabClick = remember(onAction) {
                { onAction(MessagingUiAction.OpenArchivedThreadsClickAction.INSTANCE) }
            }
            AppIconButton(
                icon = painterResource(DrawableRefs.archivedThreadsIcon),
                onClick = onSecondTabClick,
                modifier = Modifier.size(24.dp),
                enabled = true,
                iconTint = MaterialTheme.appColors.onSurface,
            )
            Spacer(Modifier.width(16.dp))
        },
        backgroundColor = colorResource(ResourceIdsMain.topAppBarBackground)
    )
}
