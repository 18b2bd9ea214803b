/*
 * Draws the messaging bottom sheet's chat screen in Compose. The public ChatView collects
 * ChatState from MessagingBottomSheetViewModel and passes it, along with the view model's onEvent,
 * to a private stateless ChatView. That view stacks a suspension banner, the header, a weighted
 * scrolling message list, a divider and the message input. The list emits its items in a fixed
 * order: thread warning, messages, input warning, at most one thread state row, then quick
 * actions. Two effects keep the list scrolled to the bottom, and every user interaction goes back
 * up as a ChatEvent through the one onEvent callback.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valdadex.valdadex.models.user.User
import app.chat2.ChatState
import app.chat2.CustomerServiceMessage
import chat.previewChatState
import valdadex.components.compose.ValdadexAlertBanner
import valdadex.components.compose.AppDivider
import valdadex.components.compose.BodyText
import androidx.compose.material.Divider
import app.components.compose.AppOutlinedButton
import valdadex.components.compose.Severity
import valdadex.components.compose.appColors
import valdadex.components.compose.asPlainText
import app.extensions.isTrue
import app.chat.ChatAction
import resources.R

// -------------------------------------------------------------------------
// Alert view (top banner shown when either party is suspended)
// -------------------------------------------------------------------------

@Composable
private fun AlertView(chatState: ChatState) {
    val currentUserSuspensionState = chatState.currentUserSuspensionState
    val otherUserSuspensionState = chatState.otherUserSuspensionState

    // The banner appears only when at least one party has a suspension state other than NONE.
    // Otherwise AlertView emits nothing and takes no space above the header.
    if (currentUserSuspensionState != User.SuspensionState.NONE ||
        otherUserSuspensionState != User.SuspensionState.NONE
    ) {
        ValdadexAlertBanner(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
            alertType = Severity.Warning,
            title = stringResource(R.string.messaging_suspension_title),
            text = stringResource(
                when {
                    // The order of the branches sets the priority: the current user's state wins
                    // over the other user's, and TOTAL wins over any other non-NONE state. For
                    // example, if the current user is partially suspended and the other user is
                    // TOTAL, the current-user partial text is shown.
                    currentUserSuspensionState == User.SuspensionState.TOTAL ->
                        R.string.messaging_suspension_current_user_total
                    currentUserSuspensionState != User.SuspensionState.NONE ->
                        R.string.messaging_suspension_current_user_partial
                    otherUserSuspensionState == User.SuspensionState.TOTAL ->
                        R.string.messaging_suspension_other_user_total
                    else ->
                        R.string.messaging_suspension_other_user_partial
                }
            )
        )
    }
}

// -------------------------------------------------------------------------
// Public ChatView
// -------------------------------------------------------------------------

@Composable
fun ChatView(
    modifier: Modifier = Modifier,
    viewModel: MessagingBottomSheetViewModel = viewModel(),
    isPreview: Boolean = false
) {
    // Previews start from fixture data instead of an empty state
    val state by viewModel.stateFlow.collectAsStateWithLifecycle(
        initialValue = if (isPreview) previewChatState() else ChatState()
    )

    // Calls the private overload, which is chosen by the chatState and onEvent parameters. The
    // view model's onEvent becomes the single sink for every event raised below.
    ChatView(
        modifier = modifier,
        chatState = state,
        onEvent = viewModel::onEvent
    )
}

// -------------------------------------------------------------------------
// ChatView content
// -------------------------------------------------------------------------

@Composable
private fun ChatView(
    modifier: Modifier = Modifier,
    chatState: ChatState,
    onEvent: (ChatEvent) -> Unit = {}
) {
    // Arrangement.Bottom, together with the weighted message list, keeps the input pinned at the
    // bottom of the sheet. The list fills the space between the header and the input.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.appColors.background),
        verticalArrangement = Arrangement.Bottom
    ) {
        // Warning banners
        AlertView(chatState)

        // The header reuses onEvent as its click handler, so header taps reach the view model
        // through the same path as list events.
        ChatHeaderView(chatState, onClick = onEvent)

        // Messages list
        MessagesListView(
            chatState = chatState,
            modifier = Modifier.weight(1f),
            onEvent = onEvent
        )

        // Divider above the message input
        AppDivider(modifier = Modifier.fillMaxWidth())

        // The input sits below the divider, outside the scrolling list, so it stays visible while
        // the messages scroll.
        WriteMessageView(chatState, onEvent = onEvent)
    }
}

// -------------------------------------------------------------------------
// Messages list
// -------------------------------------------------------------------------

@Composable
private fun MessagesListView(
    chatState: ChatState,
    modifier: Modifier = Modifier,
    onEvent: (ChatEvent) -> Unit = {}
) {
    // The one scroll state is shared by both LaunchedEffects and the LazyColumn, so the effects
    // drive the list that is actually displayed.
    val listState = rememberLazyListState()
    val messages = chatState.messages

    // Scroll to the last message when new messages arrive
    LaunchedEffect(messages.size) {
        // This effect is keyed on the message count, so it restarts only when messages are added
        // or removed. Changes to existing messages do not scroll the list, and an empty list skips
        // the scroll.
        if (messages.isNotEmpty()) {
            listState.scrollToItem(messages.lastIndex)
        }
    }

    // Scroll to the very bottom when the input warning is shown
    LaunchedEffect(chatState.isWarningAggressiveEnabled) {
        if (chatState.isWarningAggressiveEnabled.isTrue()) {
            // Targets the last item of the whole list rather than the last message, so the scroll
            // reaches the input warning and any thread state or quick action items after it. The
            // count comes from the first layout that includes the input warning.
            val warningIndex = messages.size + if (chatState.isWarningEnabled.isTrue()) 1 else 0
            // The effect waits until the layout reports more items than warningIndex, meaning the
            // input warning has been laid out. For example, with 5 messages and the thread warning
            // on, warningIndex is 6. The flow waits for at least 7 items, then scrolls to the last
            // index of whatever count the layout reports.
            val itemCount = snapshotFlow { listState.layoutInfo.totalItemsCount }
                .first { it > warningIndex }
            listState.scrollToItem(itemCount - 1)
        }
    }

    // The list's own bottom arrangement keeps a short thread next to the input instead of at the
    // top of the sheet.
    LazyColumn(
        state = listState,
        modifier = modifier
            .background(MaterialTheme.appColors.background)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom
    ) {
        // Thread warning section (shown above all messages)
        if (chatState.isWarningEnabled.isTrue()) {
            // The string keys keep these fixed sections distinct from the message keys, so the
            // list can track them across recompositions.
            item(key = "ThreadWarningSection") {
                // When an actionable message exists, the warning is clickable, uses Warning
                // severity and sends WarningMessageClick. Otherwise it is the gray variant with no
                // click handler, and it gets only top padding, not horizontal padding.
                if (chatState.hasActionableMessage.isTrue()) {
                    ValdadexMessagingWarning(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp),
                        enabled = true,
                        text = stringResource(R.string.messaging_thread_warning_actionable).asPlainText(),
                        onClick = { onEvent(MessageSheetAction.WarningMessageClick) }
                    )
                } else {
                    ValdadexMessagingWarning(
                        modifier = Modifier.padding(top = 16.dp),
                        enabled = false,
                        text = stringResource(R.string.messaging_thread_warning).asPlainText()
                    )
                }
            }
        }

        // Messages
        itemsIndexed(
            items = messages,
            key = { index, item -> "message_${item.messageId}_$index" }
        ) { _, item ->
            if (item.isSenderCustomerService) {
                // Messages from customer service skip MessageView and use their own composable,
                // which also receives onEvent.
                CustomerServiceMessage(item, onEvent)
            } else {
                // Timestamps are always shown. The sender name is shown only on other people's
                // messages, and the delivery status only on the user's own.
                MessageView(
                    message = item,
                    isOwnMessage = item.isMe,
                    showSender = !item.isMe,
                    showTimestamp = true,
                    showStatus = item.isMe,
                    onAction = onEvent
                )
            }
        }

        // Input warning section
        if (chatState.isWarningAggressiveEnabled.isTrue()) {
            // The input warning follows the last message. The second LaunchedEffect waits for this
            // item before scrolling.
            item(key = "InputWarningSection") {
                ValdadexMessagingWarning(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp),
                    text = stringResource(R.string.messaging_input_warning).asPlainText()
                )
            }
        }

        // Thread state section
        when {
            // The when adds at most one thread state row, in this priority: other user fully
            // suspended, then the listing has bids, then the recipient is the seller. Because only
            // one branch can run, the shared key "ThreadStateSection" never appears twice.
            chatState.otherUserSuspensionState == User.SuspensionState.TOTAL -> {
                item(key = "ThreadStateSection") {
                    ThreadStateView(
                        text = stringResource(R.string.messaging_thread_state_suspended),
                        icon = painterResource(R.drawable.ic_blocked)
                    )
                }
            }
            chatState.itemListingDetails.hasBids -> {
                item(key = "ThreadStateSection") {
                    ThreadStateView(
                        text = stringResource(R.string.messaging_thread_state_bids),
                        icon = painterResource(R.drawable.ic_info)
                    )
                }
            }
            chatState.isRecipientSeller -> {
                item(key = "ThreadStateSection") {
                    ThreadStateView(
                        text = stringResource(R.string.messaging_thread_state_recipient_seller),
                        icon = painterResource(R.drawable.ic_info)
                    )
                }
            }
        }

        // Quick actions
        if (chatState.isQuickActionsEnabled.isTrue() &&
            !chatState.displayFooter
        ) {
            // Quick actions are added last, and only while the footer is not displayed.
            quickActionsSection(chatState, onEvent)
        }
    }
}

// -------------------------------------------------------------------------
// Thread state view
// -------------------------------------------------------------------------

@Composable
private fun ThreadStateView(
    modifier: Modifier = Modifier,
    text: String,
    icon: Painter,
    dividerColor: Color = MaterialTheme.appColors.divider,
    textColor: Color = MaterialTheme.appColors.textPrimary,
    iconTint: Color = MaterialTheme.appColors.textPrimary
) {
    // The outer 16dp padding frames the divider and the icon row, so the row is set apart from the
    // messages above it.
    Column(modifier = modifier.padding(16.dp)) {
        Divider(color = dividerColor)
        Spacer(modifier = Modifier.height(16.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon has a null content description. Its meaning is carried by the text beside
            // it.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(21.dp),
                tint = iconTint
            )
            Spacer(modifier = Modifier.width(8.dp))
            BodyText(text = text, color = textColor)
        }
    }
}

// -------------------------------------------------------------------------
// ValdadexMessagingWarning component
// -------------------------------------------------------------------------

@Composable
fun ValdadexMessagingWarning(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    text: AnnotatedString? = null,
    onClick: (() -> Unit)? = null
) {
    // The enabled flag only picks the severity (Warning or WarningGray). The onClick is passed
    // through unchanged and may be null.
    ValdadexAlertBanner(
        modifier = modifier,
        alertType = if (enabled) Severity.Warning else Severity.WarningGray,
        annotatedText = text,
        onClick = onClick
    )
}

// -------------------------------------------------------------------------
// Quick actions section
// -------------------------------------------------------------------------

private fun LazyListScope.quickActionsSection(chatState: ChatState, onEvent: (ChatEvent) -> Unit) {
    // All quick actions share one LazyColumn item that holds a horizontal LazyRow. They scroll
    // sideways as a group and take one vertical slot in the list.
    item(key = "QuickActionsSection") {
        LazyRow(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The key combines the action with its index, so keys stay unique even if the same
            // action appears twice in availableActions.
            itemsIndexed(
                items = chatState.availableActions,
                key = { index, quickAction -> "QuickAction_${quickAction}_$index" }
            ) { _, action ->
                AppOutlinedButton(
                    text = stringResource(
                        if (action == ChatAction.OfferPrice && !chatState.hasPendingMessage) {
                            // OfferPrice gets the make-offer label only when there is no pending
                            // message. In every other case the action's own label resource is
                            // used.
                            R.string.quick_action_make_offer
                        } else {
                            // The click sends only the action's id, wrapped in QuickActionClick,
                            // so the view model identifies the action by that id.
                            action.label
                        }
                    ),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = colorResource(R.color.quick_action_content),
                        backgroundColor = colorResource(R.color.quick_action_background)
                    ),
                    onClick = { onEvent(MessageSheetAction.QuickActionClick(action.id)) }
                )
            }
        }
    }
}
