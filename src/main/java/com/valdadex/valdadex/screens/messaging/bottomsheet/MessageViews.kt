/*
 * Renders chat messages for the messaging bottom sheet as Compose views, turning a MessageItem
 * into a body and a footer. MessageView picks the body by viewType: text, image, or a
 * MessageBubble around MessageContentBlock for other types. Below the body it shows a retry row
 * when the message state is a failure, and the timestamp and status row otherwise. None of the
 * views handles clicks itself; each sends a MessageSheetAction through onAction carrying the
 * message id or the clicked action's data. ImageMessageView tracks the Coil load in two remembered
 * flags, and TextMessageView picks colours and content from the sender kind and translation state.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.R
import coil.compose.AsyncImage
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.valdadex.valdadex.models.messaging.ChatMessage
import valdadex.components.compose.ProgressIndicator
import valdadex.components.compose.RegularText
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.ValdadexOutlinedButton
import valdadex.components.compose.ValdadexPrimaryButtonWithText
import valdadex.components.compose.TranslateButton
import valdadex.components.compose.asPlainText
import valdadex.components.compose.clickableSingle
import valdadex.components.compose.valdadexColors
import app.chat2.MessageItem

/**
 * Component for displaying an image message
 * 
 * @param message The message to display
 * @param onAction Callback for handling actions
 */
@Composable
fun ImageMessageView(
    message: MessageItem,
    onAction: (MessageSheetAction) -> Unit = {}
) {
    // A null state counts as not failed. This flag is read fresh on each recomposition and is
    // independent of the load flags, so an image can be fully loaded and still drawn dimmed
    // because sending failed.
    val isFailed = message.state?.isFailure ?: false
    
    // State for image URL, kept across configuration changes
    val imageUrl by rememberSaveable(message.thumbnailImageUrl) {
        // The key is thumbnailImageUrl, so a new URL re-creates the state with that value. The
        // same URL keeps the saved value across recomposition and configuration changes, and
        // nothing writes it here.
        mutableStateOf(message.thumbnailImageUrl)
    }
    
    // State for a successfully loaded image
    var isImageLoaded by remember { mutableStateOf(false) }
    
    // State for loading
    var isLoading by remember { mutableStateOf(false) }
    
    // This listener is the only writer of isLoading and isImageLoaded. The image's dimming, tint,
    // overlay and clickability all follow from those two flags. It is remembered: the request
    // compares its listener, so a new one each recomposition would restart the load endlessly.
    val listener = remember { object : ImageRequest.Listener {
        /**
         * Loading starts here and clears isImageLoaded first. A reload therefore disables the
         * click until the new load succeeds.
         */
        override fun onStart(request: ImageRequest) {
            super.onStart(request)
            isImageLoaded = false
            isLoading = true
        }

        /**
         * The earlier onStart already cleared isImageLoaded, so after an error the box stays
         * unclickable and only the spinner is removed.
         */
        override fun onError(request: ImageRequest, result: ErrorResult) {
            super.onError(request, result)
            isLoading = false
        }

        /**
         * Success is the only path that sets isImageLoaded. It is what enables the ImageClick
         * action on the surrounding Box.
         */
        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            super.onSuccess(request, result)
            isImageLoaded = true
            isLoading = false
        }

        /**
         * A cancelled load only stops the spinner. isImageLoaded keeps whatever onStart left,
         * which is false.
         */
        override fun onCancel(request: ImageRequest) {
            super.onCancel(request)
            isLoading = false
        }
    } }
    
    val context = LocalContext.current
    
    // The request is rebuilt on each recomposition but reuses the remembered listener.
    // Placeholder, error and fallback all use the same drawable, so a null URL (Coil's fallback
    // case) and a failed load look the same as a load still in progress.
    val imageRequest = ImageRequest.Builder(context)
        .listener(listener)
        .data(imageUrl)
        .placeholder(R.drawable.image_placeholder_svgrepo_com)
        .error(R.drawable.image_placeholder_svgrepo_com)
        .fallback(R.drawable.image_placeholder_svgrepo_com)
        .crossfade(true)
        .build()
    
    // Only a loaded image can be opened
    Box(
        modifier = if (isImageLoaded) {
            // A click reports only the message id; opening the image is left to whoever handles
            // onAction.
            Modifier.clickableSingle { onAction(MessageSheetAction.ImageClick(message.messageId)) }
        } else {
            Modifier
        }
    ) {
        // Full opacity and the tint need both conditions: not loading and not failed. For example,
        // a loaded image on a failed message gets alpha 0.4 and no colour filter. SrcAtop keeps
        // the tint colour within the image's own drawn pixels.
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = Modifier
                .alpha(if (!isLoading && !isFailed) 1f else 0.4f)
                .size(90.dp),
            contentScale = ContentScale.Crop,
            colorFilter = if (!isLoading && !isFailed) {
                ColorFilter.tint(colorResource(R.color.image_tint), BlendMode.SrcAtop)
            } else {
                null
            }
        )
            
        // Progress indicator or failed state overlay
        if (isLoading) {
            // The spinner is checked first, so a failed message that is still loading its image
            // shows the spinner rather than the clock. Both sit 14dp in size in the bottom-end
            // corner with 4dp padding.
            ProgressIndicator(
                modifier = Modifier
                    .padding(4.dp)
                    .size(14.dp)
                    .align(Alignment.BottomEnd)
            )
        } else if (isFailed) {
            Icon(
                painter = painterResource(R.drawable.ic_clock),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .size(14.dp)
                    .align(Alignment.BottomEnd),
                tint = colorResource(R.color.failed_icon_tint)
            )
        }
    }
}

/**
 * Component for displaying a message with all possible content
 * 
 * @param message The message to display
 * @param onAction Callback for handling actions
 */
@Composable
fun MessageView(
    message: MessageItem,
    isOwnMessage: Boolean,
    showSender: Boolean,
    showTimestamp: Boolean,
    showStatus: Boolean,
    onAction: (MessageSheetAction) -> Unit = {}
) {
    // Side and insets follow message.isMe, not isOwnMessage. Own messages sit at the end with a
    // 32dp start inset, and other messages are mirrored with a 32dp end inset.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = if (message.isMe) Alignment.CenterEnd else Alignment.CenterStart
    ) {
        // Main message column
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = if (message.isMe) 32.dp else 16.dp,
                    top = 16.dp,
                    end = if (message.isMe) 16.dp else 32.dp,
                    bottom = 16.dp,
                ),
            horizontalAlignment = if (message.isMe) Alignment.End else Alignment.Start
        ) {
            // Message content based on type
            when (message.viewType) {
                // TEXT and IMAGE bypass MessageBubble, so the sender, timestamp and status flags
                // reach only the MessageContentBlock branch.
                MessageViewType.TEXT -> TextMessageView(message = message, onAction = onAction)
                MessageViewType.IMAGE -> ImageMessageView(message = message, onAction = onAction)
                else -> MessageBubble(message) {
                    MessageContentBlock(
                        message,
                        isOwnMessage,
                        showSender,
                        showTimestamp,
                        showStatus,
                        onAction
                    )
                }
            }
            
            // Spacer between message content and footer
            Spacer(modifier = Modifier.height(8.dp))
            
            // Footer
            message.state?.let { state ->
                if (state.isFailure) {
                    // Failed message state
                    Row(
                        modifier = Modifier.height(IntrinsicSize.Max)
                    ) {
                        // Only a failure state swaps the timestamp footer for this row; a null
                        // state and every other state show TimestampAndMessageStatusView. The
                        // weight lets the error text take the leftover width so the retry link
                        // stays at the row's end.
                        SemiBoldText(
                            modifier = Modifier.weight(1f),
                            text = stringResource(id = R.string.message_sending_failed),
                            color = colorResource(id = R.color.error_text)
                        )
                        
                        Spacer(modifier = Modifier.width(8.dp))
                        
                        RegularText(
                            modifier = Modifier.clickableSingle {
                                // Retrying changes nothing here; it just reports RetrySendingClick
                                // with the message id.
                                onAction(MessageSheetAction.RetrySendingClick(message.messageId))
                            },
                            text = stringResource(id = R.string.retry_sending),
                            textDecoration = TextDecoration.Underline
                        )
                    }
                } else {
                    // Normal message footer
                    TimestampAndMessageStatusView(
                        modifier = Modifier.align(if (message.isMe) Alignment.End else Alignment.Start),
                        message = message
                    )
                }
            } ?: run {
                // Normal message footer (no state)
                TimestampAndMessageStatusView(
                    modifier = Modifier.align(if (message.isMe) Alignment.End else Alignment.Start),
                    message = message
                )
            }
        }
    }
}

/**
 * Component for displaying timestamp and message status in one row
 * 
 * @param message The message to display information from
 * @param modifier Optional modifier for the component
 */
@Composable
fun TimestampAndMessageStatusView(
    modifier: Modifier = Modifier,
    message: MessageItem
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Timestamp
        RegularText(
            text = message.timestamp,
            color = MaterialTheme.valdadexColors.textSecondary,
            fontSize = 12.sp
        )
        
        // Message status
        val statusText = when {
            // SENDING is tested first, so it wins even for own messages.
            message.state == ChatMessage.State.SENDING -> stringResource(id = R.string.message_status_sending)
            // This branch also catches own messages whose state is null or a failure, and they
            // show the sent string. A received message shows a status only when its state is SENT
            // or READ, and otherwise gets the empty string.
            message.state == ChatMessage.State.SENT || 
            message.state == ChatMessage.State.READ || 
            message.isMe -> stringResource(
                id = when (message.state) {
                    ChatMessage.State.READ -> R.string.message_status_read
                    else -> R.string.message_status_sent
                }
            )
            else -> "" // No status for received messages
        }
        
        // An empty status hides the icon and both spacers, leaving a received message with just
        // its timestamp. Otherwise the row is timestamp, 16dp gap, 12dp icon, 4dp gap, status
        // text.
        if (statusText.isNotEmpty()) {
            Spacer(modifier = Modifier.width(16.dp))
            Icon(
                painter = painterResource(R.drawable.ic_message_status),
                contentDescription = null,
                modifier = Modifier
                    .size(12.dp)
                    .align(Alignment.CenterVertically),
                tint = MaterialTheme.valdadexColors.textSecondary
            )
            Spacer(modifier = Modifier.width(4.dp))
            SemiBoldText(
                text = statusText,
                color = MaterialTheme.valdadexColors.textSecondary,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Component for displaying message content in a normal state
 * 
 * @param message The message to display
 * @param onAction Callback for handling actions
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TextMessageView(
    message: MessageItem,
    onAction: (MessageSheetAction) -> Unit = {}
) {
    // Customer service is checked before isMe, so a customer-service message gets its own bubble
    // colour even when isMe is true.
    Column(
        modifier = Modifier
            .background(
                colorResource(
                    id = when {
                        message.isSenderCustomerService -> R.color.customer_service_bubble
                        message.isMe -> R.color.own_message_bubble
                        else -> R.color.other_message_bubble
                    }
                )
            )
            .padding(16.dp)
    ) {
        // Display text

        if (message.isSenderCustomerService) {
            // Customer-service messages take this branch before any translation check, so they
            // never show the translation spinner. Their text goes through asPlainText as annotated
            // text, with selection colours from colour resources instead of the theme.
            CompositionLocalProvider(
                LocalTextSelectionColors provides TextSelectionColors(
                    handleColor = colorResource(id = R.color.selection_handle),
                    backgroundColor = colorResource(id = R.color.selection_background)
                )
            ) {
                SelectionContainer {
                    RegularText(
                        annotatedText = message.displayText.asPlainText(),
                        color = MaterialTheme.valdadexColors.brandText
                    )
                }
            }
        } else if (message.isTranslated && message.displayText.isNotEmpty() && message.translatedText.isEmpty()) {
            // Translated text is not available yet
            ProgressIndicator(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 4.dp)
                    .size(24.dp)
            )
        } else if (message.displayText.isNotEmpty()) {
            // Reached when displayText is non-empty and the previous branch did not match. That
            // covers untranslated messages and translated messages whose translatedText has
            // arrived; both show displayText. Meanwhile, the previous branch shows a 24dp spinner
            // while isTranslated is set and translatedText is still empty. An empty displayText
            // renders nothing here.
            CompositionLocalProvider(
                LocalTextSelectionColors provides MaterialTheme.valdadexColors.textSelectionColors
            ) {
                SelectionContainer {
                    RegularText(
                        text = message.displayText,
                        color = if (message.isSenderCustomerService) {
                            MaterialTheme.valdadexColors.brandText
                        } else {
                            MaterialTheme.valdadexColors.textPrimary
                        }
                    )
                }
            }
        }
        
        // Action buttons (only for customer service messages)
        if (message.isSenderCustomerService) {
            Spacer(modifier = Modifier.height(8.dp))
            
            // At most two buttons share a row, and more wrap onto further rows with 8dp gaps both
            // ways. An empty actions list leaves only the spacer above.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                maxItemsInEachRow = 2
            ) {
                // Each click reports the action's type, parameter and text, not the message id.
                // The handler therefore gets everything needed to run the action without looking
                // up the message.
                message.actions.forEach { action ->
                    val onActionClick = {
                        onAction(MessageSheetAction.MessageActionClick(action.actionType, action.actionParameter, action.text))
                    }
                    // isPrimary only selects the button style; both styles send the same
                    // MessageActionClick.
                    if (action.isPrimary) {
                        ValdadexPrimaryButtonWithText(
                            text = action.text,
                            onClick = onActionClick
                        )
                    } else {
                        ValdadexOutlinedButton(
                            text = action.text,
                            color = MaterialTheme.valdadexColors.brandText,
                            onClick = onActionClick
                        )
                    }
                }
            }
        }
        
        // Translate button - only when enabled for the message
        if (message.isTranslateButtonEnabled) {
            // Unlike the action buttons, the translate button does not depend on the sender; brand
            // only passes the customer-service flag on for styling.
            Spacer(modifier = Modifier.height(8.dp))
            
            // The click reports TranslationClick with the message id and changes no state here.
            // The shown text changes only when a MessageItem with updated isTranslated and
            // translatedText is passed back in.
            TranslateButton(
                isTranslated = message.isTranslated,
                providerName = message.translationProvider,
                brand = message.isSenderCustomerService,
                onClick = { onAction(MessageSheetAction.TranslationClick(message.messageId)) }
            )
        }
    }
}
