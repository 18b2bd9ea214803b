/*
 * Holds the chat screen's state as one immutable data class and works out from it whether the user
 * may send, which warnings to show and which chat actions to offer. Most derived values are
 * getters that are evaluated again on each read. availableActions is the exception: it is stored
 * once when the instance is built, so a change to it needs a copy of the state. Because copy is
 * shallow, copies share the same TextFieldState object.
 */
package app.chat2

import android.net.Uri
import androidx.compose.foundation.text.input.TextFieldState
import app.chat.ChatAction
import app.extensions.isTrue
import com.valdadex.valdadex.models.messaging.ChatMessage
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.User.SuspensionState.NONE
import com.valdadex.valdadex.models.user.User.SuspensionState.TOTAL

data class ChatState(
    val isLoading: Boolean = false,
    val bottomSheetTitle: String = "",
    val displayFooter: Boolean = false,
    val closeOnSentMessage: Boolean = false,
    val isWarningEnabled: Boolean? = null,
    val isWarningAggressiveEnabled: Boolean? = null,
    val isRefundSoldItemsEnabled: Boolean? = null,
    val isQuickActionsEnabled: Boolean? = null,
    val userId: Int = -1,
    val currentUserSuspensionState: User.SuspensionState = User.SuspensionState.NONE,
    val currentUserMessagePermission: String = MessageThread.MessagePermission.ALLOWED,
    val recipientAlias: String = "",
    val recipientUserId: Int = -1,
    val isRecipientSeller: Boolean = false,
    val otherUserSuspensionState: User.SuspensionState = User.SuspensionState.NONE,
    val otherUserMessagePermission: String = MessageThread.MessagePermission.ALLOWED,
    val otherUserIsBlocked: Boolean = false,
    val threadDetails: ThreadDetails = ThreadDetails(),
    val itemListingDetails: ItemListingDetails = ItemListingDetails(),
    val purchaseDetails: PurchaseDetails = PurchaseDetails(),
    val messages: List<MessageItem> = emptyList(),
    val textFieldState: TextFieldState = TextFieldState(),
    val attachedImageUri: Uri = Uri.EMPTY,
) {
    /**
     * Uri.EMPTY marks "no image" because the field cannot be null.
     */
    val hasAttachedImage: Boolean
        get() = attachedImageUri != Uri.EMPTY

    val canSendMessage: Boolean
        get() {
            // Only a TOTAL suspension on either side blocks sending, so a partial suspension still
            // allows it. Unlike isUnrestricted, this also checks blocking. Neither property checks
            // the other user's message permission.
            return !threadDetails.isClosedByCustomerSupport
                    && !threadDetails.isMarkedAsSpam
                    && !otherUserIsBlocked
                    && otherUserSuspensionState != TOTAL
                    && currentUserSuspensionState != TOTAL
                    && currentUserMessagePermission == MessageThread.MessagePermission.ALLOWED
        }

    /**
     * This is a rough check for contact details: any "@" or a run of four or more digits. For
     * example, "call 5551234" matches and "room 123" does not. Only shouldShowWarning reads it.
     */
    private val containsContactInfo: Boolean
        get() = textFieldState.text.contains("@")
                || textFieldState.text.contains("\\d{4,}".toRegex())

    val isUnrestricted: Boolean
        get() = !threadDetails.isClosedByCustomerSupport
                && !threadDetails.isMarkedAsSpam
                && currentUserSuspensionState == NONE
                && otherUserSuspensionState == NONE
                && currentUserMessagePermission == MessageThread.MessagePermission.ALLOWED

    /**
     * countPendingOffers counts every offer-created message sent by me, whatever its current
     * state. With a maximum of 3 and three such messages, this returns true. A maximum of 0 or
     * less is always reached.
     */
    val isOfferCountReached: Boolean
        get() = threadDetails.maxNumberOfOffersPerMember <= countPendingOffers()

    /**
     * Candidates are chosen first by role: seller in one branch, buyer in the other. The
     * mapNotNull below then drops any candidate whose conditions fail.
     */
    val availableActions = buildList {
        if (itemListingDetails.isSellerMe) {
            // Order-related seller actions need a purchase order id.
            if (purchaseDetails.purchaseOrderId.isNotEmpty()) {
                add(ChatAction.EnterCombinedShippingPrice)
                add(ChatAction.EditShipping)
                if (purchaseDetails.payShippingUrl.isNotEmpty()) add(ChatAction.BookShipping)
                add(ChatAction.ReportUnpaidPurchaseOrder)
                add(ChatAction.MarkOrderAsPickedUp)
                if (isRefundSoldItemsEnabled.isTrue()) {
                    add(ChatAction.RefundPurchaseOrder)
                }
                add(ChatAction.CancelOrEditShipping)
                add(ChatAction.TrackShipment)
                if (purchaseDetails.reclaimShippingUrl.isNotEmpty()) add(ChatAction.ReclaimShipping)
                add(ChatAction.OpenOrderInformation)
            }
            add(ChatAction.ItemNoLongerAvailable)

            // A restartedId of 0 or less means the listing has not been restarted yet.
            if (itemListingDetails.restartedId <= 0) {
                add(ChatAction.RestartListing)
            }
        } else {
            add(ChatAction.AddBid)
            add(ChatAction.OfferPrice)
            add(ChatAction.BuyNow)
            // hasOrderNumber makes the same purchaseOrderId check as the seller branch.
            if (hasOrderNumber) {
                add(ChatAction.OpenPaymentCheckout)
                add(ChatAction.StartDispute)
                add(ChatAction.OpenOrderInformation)
                // recipientUserId defaults to -1, so this adds the action only when a recipient is
                // known.
                if (recipientUserId >= 0) {
                    add(ChatAction.OpenSellerProfile)
                }
                add(ChatAction.MarkOrderAsPickedUp)
                add(ChatAction.TrackShipment)
            }

            if (itemListingDetails.restartedId > 0) {
                add(ChatAction.OpenRestartedListing)
            }

            // A null or empty restarted thread id both mean no new thread exists yet.
            if (threadDetails.restartedThreadId.isNullOrEmpty()) {
                add(ChatAction.StartNewMessagingThread)
            }
        }
    }.mapNotNull { availableAction ->
        // Iterate over the list of ChatAction to filter ChatAction not supported
        when (availableAction) {
            // Each branch returns the action, or null through takeIf, and null removes it. The
            // when has no else branch, so it compiles only while every ChatAction case is listed
            // here.
            ChatAction.StartDispute ->
                availableAction.takeIf { purchaseDetails.canStartDispute }

            ChatAction.EditShipping -> availableAction.takeIf {
                !purchaseDetails.isPaid && !purchaseDetails.isShipped && !purchaseDetails.hasMultipleItems && purchaseDetails.hasPickup
            }

            // This is kept without any further condition.
            ChatAction.OpenOrderInformation -> availableAction
            // Both actions share one gate, so opening a restarted listing also needs an ENDED
            // permission, an expired listing and no pending offer. The !isSellerMe check repeats
            // the branch condition.
            ChatAction.StartNewMessagingThread, ChatAction.OpenRestartedListing -> {
                availableAction.takeIf {
                    currentUserMessagePermission == MessageThread.MessagePermission.ENDED
                            && !itemListingDetails.isNotAvailable
                            && !itemListingDetails.isSellerMe
                            && itemListingDetails.hasExpired
                            && purchaseDetails.transactionId.isEmpty()
                            && itemListingDetails.currentUserHasBids.not()
                            && hasPendingMessage.not()
                }
            }

            // Combined shipping pricing needs a buyer request, several items and no pickup chosen.
            ChatAction.EnterCombinedShippingPrice -> {
                availableAction.takeIf {
                    purchaseDetails.hasBuyerRequestedCombinedShippingPrice && purchaseDetails.hasMultipleItems && !purchaseDetails.hasSelectedPickup
                }
            }

            ChatAction.CancelOrEditShipping -> {
                availableAction.takeIf { !purchaseDetails.isShipped && purchaseDetails.hasCancellableShipment }
            }

            ChatAction.OfferPrice -> {
                availableAction.takeIf { itemListingDetails.canCreateOffer && !itemListingDetails.isSoldViaPurchaseOffer && !itemListingDetails.isWonOrBought }
            }

            ChatAction.OpenPaymentCheckout -> {
                availableAction.takeIf { !purchaseDetails.isPaid }
            }

            // This needs an unpaid order plus combined shipping over several items. It is added
            // only when recipientUserId >= 0.
            ChatAction.OpenSellerProfile -> {
                availableAction.takeIf { !purchaseDetails.isPaid && (purchaseDetails.hasCombinedShipping && purchaseDetails.hasMultipleItems) }
            }

            ChatAction.AddBid -> {
                availableAction.takeIf { itemListingDetails.isActive && itemListingDetails.isAuction && !itemListingDetails.isWonOrBought }
            }

            // Buy-now is still shown when bids exist, as long as reserve is true.
            ChatAction.BuyNow -> {
                availableAction.takeIf { itemListingDetails.isActive && itemListingDetails.hasBuyNow && (!itemListingDetails.hasBids || itemListingDetails.reserve) && !itemListingDetails.isWonOrBought }
            }

            // Booking is offered once the order is paid, not pickup-only and not yet booked.
            // Tracking takes over once it is shipped.
            ChatAction.BookShipping -> {
                availableAction.takeIf { purchaseDetails.isPaid && !purchaseDetails.hasPickupOnly && !purchaseDetails.isShippingBooked }
            }

            ChatAction.TrackShipment -> {
                availableAction.takeIf { purchaseDetails.isPaid && !purchaseDetails.hasPickupOnly && purchaseDetails.isShipped }
            }

            // Picked-up marking applies to paid orders with pickup that have not been shipped.
            ChatAction.MarkOrderAsPickedUp -> {
                availableAction.takeIf { purchaseDetails.isPaid && purchaseDetails.isShipped.not() && purchaseDetails.hasPickup }
            }

            // ReclaimShipping was only added when reclaimShippingUrl is non-empty, so no further
            // check is done here.
            ChatAction.ReclaimShipping -> {
                availableAction
            }

            ChatAction.ReportUnpaidPurchaseOrder -> {
                availableAction.takeIf { purchaseDetails.hasReportUnpaidPurchaseOrderTimedOut && purchaseDetails.isPaid.not() }
            }

            // totalPrice > 0 rules out zero-value orders even when a refund is allowed.
            ChatAction.RefundPurchaseOrder -> availableAction.takeIf {
                purchaseDetails.totalPrice > 0
                        && purchaseDetails.isRefundAllowed
                        && purchaseDetails.isPaid
                        && purchaseDetails.isPaidWithIntegratedPayment
            }

            // This needs an offer the user can still answer, on a listing that is inactive and was
            // not won or bought.
            ChatAction.ItemNoLongerAvailable -> {
                availableAction.takeIf { hasActionableMessage && itemListingDetails.isActive.not() && itemListingDetails.isWonOrBought.not() }
            }

            // isSellerMe repeats the seller-branch condition.
            ChatAction.RestartListing -> {
                availableAction.takeIf { itemListingDetails.canBeRestarted && !itemListingDetails.isNotAvailable && itemListingDetails.isSellerMe && itemListingDetails.isActive.not() && !itemListingDetails.currentUserHasBids }
            }
        }
    }

    /**
     * Customer-service threads and an unknown recipient (-1) both hide the recipient.
     */
    val canShowRecipient: Boolean
        get() = !threadDetails.isFromCustomerService && recipientUserId >= 0

    /**
     * This is true only when the text has at least one non-whitespace character. For example, "  "
     * gives false.
     */
    val hasNonBlankText: Boolean
        get() = textFieldState.text.isNotEmpty() && !textFieldState.text.isBlank()

    /**
     * The hard warning needs the footer and contact-like text. The soft warning below needs the
     * footer hidden. With the warning flag on, at most one of them is true.
     */
    val shouldShowWarning: Boolean
        get() = isWarningEnabled.isTrue() && displayFooter && containsContactInfo

    val shouldShowSoftWarning: Boolean
        get() = isWarningEnabled.isTrue() && !displayFooter

    /**
     * Returns the first message whose offer is pending, not expired and can be accepted, declined
     * or countered. hasActionableMessage and actionableMessageText both rely on it.
     */
    private val findActionableMessage: MessageItem?
        get() = messages.find {
            with(it.purchaseOffer) {
                isPending && !isExpired && (canAccept || canDecline || canCounter)
            }
        }

    val hasActionableMessage: Boolean
        get() = findActionableMessage != null

    /**
     * Unlike findActionableMessage, this also counts expired or unanswerable pending offers.
     */
    val hasPendingMessage: Boolean
        get() = messages.any { it.purchaseOffer.isPending }

    private fun countPendingOffers(): Int = messages.count { message ->
        message.messageType == ChatMessage.Type.PURCHASE_OFFER_CREATED && message.isMe
    }

    /**
     * Gives the actionable message's id, or an empty string when there is none.
     */
    val actionableMessageText: String
        get() = findActionableMessage?.messageId.orEmpty()

    val hasOrderNumber: Boolean
        get() = purchaseDetails.purchaseOrderId.isNotEmpty()

    val isPermissionEnded: Boolean
        get() = currentUserMessagePermission == MessageThread.MessagePermission.ENDED

    /**
     * Reviewable means the listing id is set (the default is -1) and no thread id exists yet.
     */
    val isReviewable: Boolean
        get() = itemListingDetails.id > -1 && threadDetails.threadId.isEmpty()
}
