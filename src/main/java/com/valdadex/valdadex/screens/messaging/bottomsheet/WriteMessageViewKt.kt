/*
 * Renders the message-writing area of a messaging bottom sheet from a ChatState and reports taps
 * as MessageSheetAction values through onEvent. WriteMessageView chooses one of two layouts. If an
 * image is attached, it shows a preview with attach and send-image buttons. Otherwise it shows a
 * text field row with an optional send button. The displayFooter flag drives several choices on
 * both paths: bottom padding, clearing focus, the field's height cap, the trailing icon and
 * whether the send button appears. Apart from a remembered FocusRequester, every value is read
 * from ChatState on each recomposition.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.chat2.ChatState
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.models.user.User
import androidx.compose.material3.Icon
import components.MessageField
import valdadex.components.compose.BoldText
import valdadex.components.compose.ValdadexIconButton
import valdadex.components.compose.ValdadexOutlinedButton
import valdadex.components.compose.ValdadexPrimaryButtonWithText
import valdadex.components.compose.appColors
import resources.R

@Composable
fun WriteMessageView(
    state: ChatState,
    modifier: Modifier = Modifier,
    onEvent: (MessageSheetAction) -> Unit = {}
) {
    // Bottom padding is 16dp only when the footer is hidden and drops to 0dp when it is shown; the
    // 16dp horizontal padding applies in both cases.
    val layoutModifier = modifier
        .padding(bottom = if (state.displayFooter) 0.dp else 16.dp)
        .padding(horizontal = 16.dp)

    Column(modifier = layoutModifier) {
        // remember keeps one FocusRequester across recompositions, so the field's focusRequester
        // modifier stays bound to the same instance; nothing in this code calls requestFocus on
        // it.
        val focusRequester = remember { FocusRequester() }
        val focusController = LocalFocusManager.current

        // This runs during composition, so focus is cleared again on every recomposition while
        // displayFooter is false.
        if (!state.displayFooter) {
            focusController.clearFocus()
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The two views are mutually exclusive: an attached image fully replaces the text field
        // and the send button.
        if (state.hasAttachedImage) {
            AttachmentView(state, onEvent)
        } else {
            MessageFieldView(state, focusRequester, onEvent = onEvent)
        }
    }
}

@Composable
private fun AttachmentView(
    state: ChatState,
    onEvent: (MessageSheetAction) -> Unit
) {
    // Equal min and max fix the attachment row at exactly 80dp tall.
    val container = Modifier
        .padding(horizontal = 16.dp)
        .heightIn(min = 80.dp, max = 80.dp)

    ConstraintLayout(container) {
        val (imageHolder, controlsArea) = createRefs()

        // The preview is at most 100dp wide and anchored to the bottom-start corner; with
        // ContentScale.Crop, any overflow beyond those bounds is cut off.
        val imageArea = Modifier
            .widthIn(max = 100.dp)
            .constrainAs(imageHolder) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
            }

        // A null contentDescription means accessibility services treat the preview as decorative.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(state.attachedImageUri)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = imageArea,
            contentScale = ContentScale.Crop
        )

        // Controls sit to the right of the image and span the remaining width
        val controlsArrangement =
            Modifier
                .constrainAs(controlsArea) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(imageHolder.end)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
                .padding(start = 16.dp)

        // SpaceBetween pushes the title to the top and the button row to the bottom of the
        // constrained height.
        Column(
            controlsArrangement,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            BoldText(text = stringResource(R.string.attachment_title), fontSize = 16.sp)

            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons have weight 1f, so they split the width left after the 8dp spacer
                // equally.
                ValdadexOutlinedButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.attach_image),
                    onClick = { onEvent(MessageSheetAction.AttachImageClick) }
                )

                Spacer(modifier = Modifier.width(8.dp))

                ValdadexPrimaryButtonWithText(
                    text = stringResource(R.string.send_image),
                    onClick = { onEvent(MessageSheetAction.SendImageClick) },
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

@Composable
private fun MessageFieldView(
    state: ChatState,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    onEvent: (MessageSheetAction) -> Unit = {}
) {
    Row(modifier = modifier) {
        // The field is dimmed to 0.3 alpha whenever isUnrestricted is false, and the same flag
        // disables it below.
        val baseModifier = Modifier
            .alpha(if (state.isUnrestricted) 1f else 0.3f)
            .focusRequester(focusRequester)

        // The first matching branch wins. For example, with the footer shown and allowsTallerInput
        // true, the cap is 200dp, not 48dp. Dp.Unspecified leaves the height unbounded. The
        // default of 35dp equals the minimum, which pins the field at 35dp.
        val maxHeight = when {
            state.displayFooter -> 200.dp
            state.threadDetails.allowsTallerInput -> 48.dp
            state.threadDetails.allowsUnboundedInput -> Dp.Unspecified
            else -> 35.dp
        }

        val outerFill = baseModifier
            .heightIn(min = 35.dp, max = maxHeight)
            .weight(1f)

        // The first true branch picks the text. A thread that allows unbounded or taller input
        // therefore shows that placeholder even if a user is suspended or blocked. The other
        // user's suspension is checked before the current user's.
        val placeholder = when {
            state.threadDetails.allowsUnboundedInput -> stringResource(R.string.message_placeholder_unbounded_input)
            state.threadDetails.allowsTallerInput -> stringResource(R.string.message_placeholder_taller_input)
            state.otherUserSuspensionState == User.SuspensionState.TOTAL -> stringResource(R.string.message_placeholder_other_user_suspended)
            state.currentUserSuspensionState == User.SuspensionState.TOTAL -> stringResource(R.string.message_placeholder_current_user_suspended)
            state.otherUserIsBlocked -> stringResource(R.string.message_placeholder_other_user_blocked)
            state.currentUserMessagePermission == MessageThread.MessagePermission.BLOCKED -> stringResource(R.string.message_placeholder_messaging_blocked)
            state.currentUserMessagePermission == MessageThread.MessagePermission.ENDED -> stringResource(R.string.message_placeholder_messaging_ended)
            else -> stringResource(R.string.message_placeholder)
        }

        // The result is either null, meaning no trailing icon while the footer is shown, or a
        // composable lambda passed as MessageField's trailingIcon.
        val removalCallback = state.displayFooter.let {
            if (it) {
                null
            } else {
                // Tapping this icon emits AttachImageClick, the same event as the attach button in
                // AttachmentView.
                val icon: @Composable () -> Unit = {
                    Icon(
                        painter = painterResource(app.resources2.R.drawable.write_message_icon),
                        contentDescription = stringResource(R.string.attach_image),
                        tint = MaterialTheme.appColors.iconTint,
                        modifier = Modifier.clickable { onEvent(MessageSheetAction.AttachImageClick) },
                    )
                }
                icon
            }
        }

        MessageField(
            modifier = outerFill,
            state = state.textFieldState,
            enabled = state.isUnrestricted,
            placeholder = placeholder,
            trailingIcon = removalCallback
        )

        // The send button and its spacer exist only while the footer is hidden.
        if (!state.displayFooter) {
            Spacer(modifier = Modifier.width(8.dp))

            // Because alpha comes before background in the chain, the accent background is dimmed
            // along with the icon. The fixed 35dp height matches the field's minimum height.
            val sendBtn = Modifier
                .alpha(if (state.canSendMessage) 1f else 0.3f)
                .height(height = 35.dp)
                .background(MaterialTheme.appColors.accent)

            // enabled follows canSendMessage, so SendMessageClick is emitted only when sending is
            // allowed. This check is separate from isUnrestricted, which governs the text field.
            ValdadexIconButton(
                modifier = sendBtn,
                painter = painterResource(R.drawable.ic_send),
                iconSize = 20.dp,
                tint = MaterialTheme.appColors.onAccent,
                showText = true,
                text = stringResource(R.string.send_message),
                enabled = state.canSendMessage,
                onClick = { onEvent(MessageSheetAction.SendMessageClick) },
            )
        }
    }
}
