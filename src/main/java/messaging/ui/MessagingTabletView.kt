/*
 * Lays out the tablet messaging screen as the messaging top bar above a row that hosts two
 * view-binding layouts side by side. The thread list has a fixed width and the chat layout takes
 * the rest. Actions from the bar go to the caller's onAction.
 */
package messaging.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.chat.MessagingUiAction
import app.ui.binding.FragmentChatBinding
import app.ui.binding.FragmentThreadsBinding

/**
 * onAction defaults to a no-op, so without a handler the bar's buttons send nothing.
 */
@Composable
fun messagingTabletView(
    onAction: (MessagingUiAction) -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        messagingTopAppBar(onAction)
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Row measures these children in order and uses no weights. The 320dp thread pane is
            // sized first, so the chat pane's fillMaxSize only gets the remaining width. Swapping
            // the two calls would let the chat claim the full width.
            renderThreadTabsFragment()
            renderChatFragment()
        }
    }
}

@Composable
private fun renderChatFragment() {
    AndroidViewBinding(
        factory = FragmentChatBinding::inflate,
        modifier = Modifier.fillMaxSize(),
    )
}

@Composable
private fun renderThreadTabsFragment() {
    AndroidViewBinding(
        factory = FragmentThreadsBinding::inflate,
        modifier = Modifier
            .width(320.dp)
            .fillMaxHeight(),
    )
}
