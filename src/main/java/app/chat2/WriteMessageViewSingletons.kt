/*
 * Holds two composable lambdas in one object so each is created once and reused: an input icon,
 * and a full write-message view bound to the shared fixture chat state.
 */
package app.chat2

import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import valdadex.components.compose.appColorScheme
import app.resources2.R
import com.valdadex.valdadex.screens.messaging.bottomsheet.writeMessageView

// Composable lambdas shared by the write message view.
internal object WriteMessageViewSingletons {

    /**
     * A null contentDescription marks the icon as decorative for accessibility services, and its
     * tint comes from the Material3 theme's appColorScheme.
     */
    val inputLambda1: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.write_message_icon),
                contentDescription = null,
                tint = MaterialTheme.appColorScheme.iconTint,
            )
        }

    /**
     * It uses the same MessagingPreviewFixtures.chatState object that lambda5 in
     * ChatViewSingletons uses.
     */
    val inputLambda2: @Composable () -> Unit =
        {
            writeMessageView(MessagingPreviewFixtures.chatState)
        }
}
