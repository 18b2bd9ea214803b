/*
 * Draws the header of a chat message sheet from a ChatState. It shows an optional action row with
 * the recipient alias and icon buttons, then a thread summary row with title, price and thumbnail,
 * then a divider. Every tap is sent through the single onClick callback as a MessageSheetAction,
 * so the caller decides what each action does. Only the text, the thumbnail and which buttons
 * appear depend on the state; nothing is stored here.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.chat2.ChatState
import coil.compose.AsyncImage
import coil.request.ImageRequest
import valdadex.components.compose.AppDivider
import app.components.compose.AppIconButton
import valdadex.components.compose.BoldText
import valdadex.components.compose.RegularText
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.appClickable
import valdadex.components.compose.appColors
import resources.R
import app.compose.util.isTablet

/**
 * showActionButtons defaults to the result of isTablet() at each call, and callers can override
 * it; the default onClick ignores every action.
 */
@Composable
fun ChatHeaderView(
    state: ChatState,
    modifier: Modifier = Modifier,
    showActionButtons: Boolean = isTablet(),
    onClick: (MessageSheetAction) -> Unit = {},
) {
    Column(modifier = modifier) {
        // When this is false, the whole action row is left out, so the recipient name, profile and
        // overflow actions can't be reached from this header, while the thread row is still shown.
        if (showActionButtons) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // appClickable comes before the paddings, so the padded area also takes taps;
                // weight(1f) gives the alias all the width the buttons leave, which pushes them to
                // the end.
                BoldText(
                    modifier = Modifier
                        .appClickable(onClick = {
                            onClick(MessageSheetAction.RecipientNameClick)
                        })
                        .padding(start = 16.dp)
                        .padding(vertical = 8.dp)
                        .weight(1f),
                    text = state.recipientAlias,
                    maxLines = 1,
                )

                // The profile button depends on canShowRecipient, but the overflow button is
                // always shown whenever the row is.
                if (state.canShowRecipient) {
                    AppIconButton(
                        icon = painterResource(R.drawable.ic_recipient_profile),
                        iconPadding = 10.dp,
                        onClick = {
                            onClick(MessageSheetAction.OpenRecipientProfileClick)
                        },
                    )
                }

                AppIconButton(
                    icon = painterResource(R.drawable.ic_overflow_menu),
                    iconPadding = 10.dp,
                    onClick = {
                        onClick(MessageSheetAction.OpenOverflowMenuSheet)
                    },
                )

                Spacer(modifier = Modifier.width(16.dp))
            }
        }

        // The whole row is one tap target for ThreadDetailsClick. height(IntrinsicSize.Max) makes
        // the row as tall as its tallest child, either the two text lines or the 40dp image.
        Row(
            modifier = Modifier
                .appClickable(onClick = {
                    onClick(MessageSheetAction.ThreadDetailsClick)
                })
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With weight(1f), the text column gets the width left after the 16dp spacer and the
            // 40dp image, so long titles or prices are cut with an ellipsis instead of pushing the
            // image out.
            Column(modifier = Modifier.weight(1f)) {
                RegularText(
                    text = state.threadDetails.threadTitle,
                    overflow = TextOverflow.Ellipsis,
                    color = MaterialTheme.appColors.headerText,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.height(4.dp))
                SemiBoldText(
                    text = state.threadDetails.threadPrice,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            Spacer(modifier = Modifier.width(16.dp))
            // Coil loads the thumbnail asynchronously with a crossfade, and Crop fills the 40dp
            // square. A null contentDescription marks the image as decorative.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(state.threadDetails.threadThumbNailUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterVertically),
                contentScale = ContentScale.Crop
            )
        }

        // The divider is drawn below the thread row whether or not the action row is shown.
        AppDivider()
    }
}
