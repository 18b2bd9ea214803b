/*
 * Compose pieces for one offer message in the chat: the rounded card, its content, and the row of
 * answer buttons. MessageContentBlock chooses between the counter offer and the purchase offer by
 * the name of the message's view type. It shows only the fields that are non-empty. The buttons
 * come from that offer's can* flags. A click sends MaoActionClick with the event and message id up
 * through onAction, which the view model turns into ShowOfferSheetConfirmation.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat2.MessageItem
import com.valdadex.valdadex.R
import valdadex.components.compose.RegularText
import valdadex.components.compose.ValdadexOutlinedButton
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.appColors

/** The rounded card that holds an offer message (MessageView); own messages are highlighted. */
@Composable
fun MessageBubble(message: MessageItem, content: @Composable () -> Unit) {
    val colors = MaterialTheme.appColors
    // Own messages get the highlight colour and all others the secondary one. The 12dp rounded
    // shape and 12dp inner padding are the same for both.
    Column(
        modifier = Modifier
            .background(
                color = if (message.isMe) colors.backgroundHighlight else colors.backgroundSecondary,
                shape = RoundedCornerShape(12.dp),
            )
            .padding(12.dp),
    ) { content() }
}

/**
 * The body of an offer message: the sender when [showSender], the offer's header, amount and
 * text, and its expiry or validity line when [showTimestamp]. Counter-offer types read the
 * counter offer, the others the purchase offer.
 */
@Composable
fun MessageContentBlock(
    message: MessageItem,
    isOwnMessage: Boolean,
    showSender: Boolean,
    showTimestamp: Boolean,
    showStatus: Boolean,
    onAction: (MessageSheetAction) -> Unit,
) {
    // Depends on enum constant names: any view type whose name begins with COUNTER_OFFER reads
    // counterOffer, so renaming a constant changes which offer is shown.
    val isCounter = message.viewType.name.startsWith("COUNTER_OFFER")
    val header = if (isCounter) message.counterOffer.headerText else message.purchaseOffer.headerText
    val amount = if (isCounter) message.counterOffer.amountText else message.purchaseOffer.amountText
    // An offer with no message text falls back to the message's displayText. When that is also
    // empty, the text line is left out.
    val text = (if (isCounter) message.counterOffer.messageText else message.purchaseOffer.messageText)
        .ifEmpty { message.displayText }
    val validity = if (isCounter) message.counterOffer.expirationOrValidText else message.purchaseOffer.expirationOrValidText
    // The sender line appears only for other people's messages, and only when their alias is
    // non-empty.
    if (showSender && !isOwnMessage && message.senderAlias.isNotEmpty()) RegularText(text = message.senderAlias)
    if (header.isNotEmpty()) SemiBoldText(text = header)
    if (amount.isNotEmpty()) SemiBoldText(text = amount)
    if (text.isNotEmpty()) RegularText(text = text)
    // The expiry or validity line depends on showTimestamp as well as on having text.
    if (showTimestamp && validity.isNotEmpty()) RegularText(text = validity)
    OfferActionButtons(message, isCounter, onAction)
}

/**
 * The answers the server allows on this message's offer (its can* flags, set for the viewer):
 * each button sends [MessageSheetAction.MaoActionClick] with the matching event, and the chat
 * shows the confirm sheet for it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun OfferActionButtons(message: MessageItem, isCounter: Boolean, onAction: (MessageSheetAction) -> Unit) {
    // The list order is the button order. A counter offer yields at most two buttons (accept,
    // decline), and a purchase offer at most four.
    val actions = buildList {
        if (isCounter) {
            if (message.counterOffer.canBeAccepted) add(stringResource(R.string.offer_accept) to OfferActionEvent.AcceptCounterOfferClick.INSTANCE)
            if (message.counterOffer.canBeDeclined) add(stringResource(R.string.offer_decline) to OfferActionEvent.DeclineCounterOfferClick.INSTANCE)
        } else {
            val offer = message.purchaseOffer
            if (offer.canBeAccepted) add(stringResource(R.string.offer_accept) to OfferActionEvent.AcceptOfferClick.INSTANCE)
            if (offer.canBeDeclined) add(stringResource(R.string.offer_decline) to OfferActionEvent.DeclineOfferClick.INSTANCE)
            if (offer.canMakeCounterOffer) add(stringResource(R.string.counterOfferTitle) to OfferActionEvent.MakeCounterOfferClick.INSTANCE)
            if (offer.canMarkItemAsUnavailable) {
                add(stringResource(R.string.quick_action_item_no_longer_available) to OfferActionEvent.ObjectNoLongerAvailableClick.INSTANCE)
            }
        }
    }
    // With no flag set, no row is drawn, so the 8dp top gap does not appear either.
    if (actions.isEmpty()) return
    FlowRow(
        modifier = Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each click carries this message's id, so the confirm sheet acts on this message's offer.
        actions.forEach { (text, event) ->
            ValdadexOutlinedButton(text = text, onClick = { onAction(MessageSheetAction.MaoActionClick(event, message.messageId)) })
        }
    }
}
