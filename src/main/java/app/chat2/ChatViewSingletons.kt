/*
 * Holds fixed composable lambdas as properties of a single object, so each lambda is created once
 * and every caller reuses the same instance. The four lambdas with a LazyItemScope receiver run as
 * item content inside a lazy list. One draws a bold warning banner, and three draw thread-state
 * rows that differ only in string resource, icon and colours. The last lambda draws the whole chat
 * scaffold from MessagingPreviewFixtures.chatState.
 */
package app.chat2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import valdadex.components.compose.appColors
import valdadex.components.compose.parseHtml
import app.resources2.R
import com.valdadex.valdadex.screens.messaging.bottomsheet.messagingWarning
import com.valdadex.valdadex.screens.messaging.bottomsheet.showChatViewScaffold
import com.valdadex.valdadex.screens.messaging.bottomsheet.showThreadState

// Composable lambdas shared by the chat view.
internal object ChatViewSingletons {

    /**
     * The two chained padding calls give 16.dp on all four sides, and the KUG_9 string is passed
     * through parseHtml before it is shown.
     */
    val itemLambda1: @Composable LazyItemScope.() -> Unit = {
        messagingWarning(
            Modifier
                .padding(horizontal = 16.dp)
                .padding(vertical = 16.dp),
            bold = true,
            text = stringResource(R.string.KUG_9).parseHtml(),
        )
    }

    /**
     * This is the only thread-state row that sets the title, subtitle and date colours, all three
     * to the theme's textColor. Its thread_state_icon painter goes in through the parameter named
     * color.
     */
    val itemLambda2: @Composable LazyItemScope.() -> Unit =
        {
            showThreadState(
                text = stringResource(R.string.KUG_12),
                color = painterResource(R.drawable.thread_state_icon),
                titleColor = MaterialTheme.appColors.textColor,
                subtitleColor = MaterialTheme.appColors.textColor,
                dateColor = MaterialTheme.appColors.textColor,
            )
        }

    /**
     * It omits the colour arguments, so showThreadState falls back to its own default values for
     * them.
     */
    val itemLambda3: @Composable LazyItemScope.() -> Unit =
        {
            showThreadState(
                text = stringResource(R.string.KUG_10),
                color = painterResource(R.drawable.thread_state_default_icon),
            )
        }

    /**
     * It matches itemLambda3 except for the KUG_14_1 string.
     */
    val itemLambda4: @Composable LazyItemScope.() -> Unit =
        {
            showThreadState(
                text = stringResource(R.string.KUG_14_1),
                color = painterResource(R.drawable.thread_state_default_icon),
            )
        }

    /**
     * It has no LazyItemScope receiver, so it can be called from any composable context, and it
     * reads the shared fixture state on every composition.
     */
    val lambda5: @Composable () -> Unit =
        {
            showChatViewScaffold(
                state = MessagingPreviewFixtures.chatState,
            )
        }
}
