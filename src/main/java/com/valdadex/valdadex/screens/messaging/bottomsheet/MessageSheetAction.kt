/*
 * Defines the closed set of events the messaging sheet can emit: payload-free events are singleton
 * data objects, and the rest are data classes carrying the ids or values a handler needs. Because
 * the interface is sealed, any `when` expression over it must cover every case, so adding a case
 * breaks each such handler until it handles it.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import app.chat.OrderAction
import com.valdadex.valdadex.models.messaging.MessageActionTypes

sealed interface MessageSheetAction {

    /**
     * Events aimed at one message carry only its id as a String, so the handler must resolve the
     * message itself.
     */
    data class RetrySendingClick(val messageId: String) : MessageSheetAction

    data class TranslationClick(val messageId: String) : MessageSheetAction

    data class MaoActionClick(val action: OfferActionEvent, val messageId: String) :
        MessageSheetAction

    /**
     * The order action is nullable, so handlers must accept a quick action click that carries no
     * action.
     */
    data class QuickActionClick(val quickActionEvent: OrderAction?) : MessageSheetAction

    data object WarningMessageClick : MessageSheetAction

    data class ImageClick(val messageId: String) : MessageSheetAction

    data object SendMessageClick : MessageSheetAction

    data object SendImageClick : MessageSheetAction

    data object CancelImageClick : MessageSheetAction

    data object CancelInputClick : MessageSheetAction

    data object AttachImageClick : MessageSheetAction

    /**
     * All three fields are non-null, so a caller always supplies a parameter and title, even for
     * action types that may not use them.
     */
    data class MessageActionClick(
        val actionType: MessageActionTypes,
        val actionParameter: String,
        val title: String
    ) : MessageSheetAction

    data object ExitSheetClick : MessageSheetAction

    data object OpenOrderInformationClick : MessageSheetAction

    data object OpenSoldListClick : MessageSheetAction

    data object OpenRecipientProfileClick : MessageSheetAction

    data class ReportUserConfirmationClick(val userId: Int) : MessageSheetAction

    /**
     * Carries the target blocked state rather than acting as a bare toggle.
     */
    data class UpdateUserBlocked(val isBlocked: Boolean) : MessageSheetAction

    data object OpenItemListingClick : MessageSheetAction

    data object OpenReportSheetClick : MessageSheetAction

    data object RestartAuctionClick : MessageSheetAction

    data object OpenOverflowMenuSheet : MessageSheetAction

    data object TopBarIconClick : MessageSheetAction

    data object RecipientNameClick : MessageSheetAction

    data object ThreadDetailsClick : MessageSheetAction

    data class OnErrorMessage(val message: String) : MessageSheetAction

    /**
     * One case covers both directions, with the Boolean telling whether the keyboard is showing.
     */
    data class ToggleKeyboard(val isShowing: Boolean) : MessageSheetAction
}
