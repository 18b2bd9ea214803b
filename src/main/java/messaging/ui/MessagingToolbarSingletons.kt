/*
 * Holds the messaging toolbar's title and actions as composable lambdas created once in an object,
 * so every use passes the same instances.
 */
package messaging.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import valdadex.components.compose.HeaderText
import valdadex.components.compose.appColors
import app.resources2.ResourceIds2

object MessagingToolbarSingletons {
    val toolbarTitleLambda: @Composable () -> Unit = @Composable {
        HeaderText(
            text = stringResource(ResourceIds2.messagingTitle),
            style = MaterialTheme.typography.body1,
            color = MaterialTheme.appColors.onSurface,
            maxLines = 1,
        )
    }

    /**
     * Calls messagingTopAppBar without onAction, so its buttons use the default no-op handler.
     * That bar also shows toolbarTitleLambda itself.
     */
    val toolbarActionsLambda: @Composable () -> Unit = @Composable {
        messagingTopAppBar()
    }
}
