package app.chat2

import com.valdadex.valdadex.models.messaging.ChatMessage
import com.valdadex.valdadex.screens.messaging.bottomsheet.MessageViewType

/**
 * One chat message as the chat screen shows it (see ChatState.messages and MessageViews).
 * displayText is the translation when one is shown, otherwise the original text.
 */
data class MessageItem(
    val messageId: String = "",
    val messageType: ChatMessage.Type = ChatMessage.Type.TEXT,
    val viewType: MessageViewType = MessageViewType.TEXT,
    val senderUserId: Int = -1,
    val senderAlias: String = "",
    val isMe: Boolean = false,
    val isSenderCustomerService: Boolean = false,
    val timestamp: String = "",
    val state: ChatMessage.State? = null,
    val text: String = "",
    val isTranslated: Boolean = false,
    val isTranslateButtonEnabled: Boolean = false,
    val translatedText: String = "",
    val languageCode: String = "",
    val translationProvider: String = "",
    val isLastMessage: Boolean = false,
    val imageUrl: String? = null,
    val thumbnailImageUrl: String? = null,
    val purchaseOffer: PurchaseOffer = PurchaseOffer(),
    val counterOffer: CounterOffer = CounterOffer(),
    val actions: List<MessageAction> = emptyList(),
) {
    val displayText: String
        get() = if (isTranslated && translatedText.isNotEmpty()) translatedText else text
}
