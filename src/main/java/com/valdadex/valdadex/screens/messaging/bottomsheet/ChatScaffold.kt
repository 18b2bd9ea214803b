package com.valdadex.valdadex.screens.messaging.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chat2.ChatState
import app.chat2.CustomerServiceMessage
import valdadex.components.compose.AppDivider
import valdadex.components.compose.appColors

/** The chat body of ChatFragment: header, messages and the write field, fed by the view model. */
@Composable
fun ChatView(
    modifier: Modifier = Modifier,
    viewModel: MessagingBottomSheetViewModel = viewModel(),
) {
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    showChatViewScaffold(state = state, modifier = modifier, onEvent = viewModel::onEvent)
}

/** Stateless chat body; the list keeps the last message in view and takes the free height. */
@Composable
fun showChatViewScaffold(
    state: ChatState,
    modifier: Modifier = Modifier,
    onEvent: (ChatEvent) -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth().background(MaterialTheme.appColors.background),
        verticalArrangement = Arrangement.Bottom,
    ) {
        ChatHeaderView(state, onClick = onEvent)
        val listState = rememberLazyListState()
        LaunchedEffect(state.messages.size) {
            if (state.messages.isNotEmpty()) listState.scrollToItem(state.messages.lastIndex)
        }
        LazyColumn(
            state = listState,
            modifier = Modifier.weight(1f).fillMaxWidth(),
            verticalArrangement = Arrangement.Bottom,
        ) {
            itemsIndexed(state.messages, key = { index, item -> "message_${item.messageId}_$index" }) { _, item ->
                if (item.isSenderCustomerService) {
                    CustomerServiceMessage(item, onEvent)
                } else {
                    MessageView(
                        message = item,
                        isOwnMessage = item.isMe,
                        showSender = !item.isMe,
                        showTimestamp = true,
                        showStatus = item.isMe,
                        onAction = onEvent,
                    )
                }
            }
        }
        AppDivider(modifier = Modifier.fillMaxWidth())
        WriteMessageView(state, onEvent = onEvent)
    }
}
