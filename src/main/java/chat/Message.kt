package chat

import com.valdadex.valdadex.models.messaging.ChatMessage
import com.valdadex.valdadex.screens.messaging.bottomsheet.MessageViewType

/**
 * Immutable render model for a single chat message.
 *
 * [displayText] returns the translated text when [isTranslated] is true and a
 * translation was supplied; otherwise the original text.
 */
data class Message(

    // --- Identity ----------------------------------------------------------
    val messageId: String = "",
    val messageType: ChatMessage.Type = ChatMessage.Type.TEXT,
    val viewType: MessageViewType = MessageViewType.TEXT,

    // --- Sender ------------------------------------------------------------
    val senderId: Int = -1,
    val senderAlias: String = "",
    val isMe: Boolean = false,
    val isSenderCustomerService: Boolean = false,

    // --- Body --------------------------------------------------------------
    val timestamp: String = "",
    val state: ChatMessage.State? = null,
    val originalText: String = "",

    // --- Translation -------------------------------------------------------
    val isTranslationEnabled: Boolean = false,
    val isTranslateButtonEnabled: Boolean = false,
    val translatedText: String = "",
    val translatedTextLanguageCode: String = "",
    val translationProvider: String = "",
    val isTranslated: Boolean = false,

    // --- Image -------------------------------------------------------------
    val imageUrl: String = "",
    val thumbnailImageURL: String = "",

    // --- Business payloads -------------------------------------------------
    val purchaseOffer: PurchaseOffer2 = PurchaseOffer2(),
    val counterOffer: CounterOffer2 = CounterOffer2(),
    val actions: List<MessageActions> = emptyList()
) {
    /**
     * The string to actually render — translated text when translation is
     * on AND a translation is available; original text otherwise.
     */
    val displayText: String
        get() = if (isTranslated && translatedText.isNotEmpty()) translatedText else originalText
}
