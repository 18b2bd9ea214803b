/*
 * Fixed sample chat data: four message items, a purchase offer and a counter offer tied to it, and
 * one ChatState that bundles thread, listing and purchase details with the messages. Every value
 * is built once in static initializers, which run top to bottom, so each field may only use fields
 * declared above it. getChatState is the only public access point and returns that single shared
 * instance.
 */
package app.chat2;

import app.core.TimeFormatter;

import com.valdadex.valdadex.models.makeoffer.PurchaseOffer;
import com.valdadex.valdadex.models.messaging.ChatMessage;
import com.valdadex.valdadex.models.messaging.MessageActionTypes;
import com.valdadex.valdadex.models.user.User;
import com.valdadex.valdadex.screens.messaging.bottomsheet.MessageViewType;

import java.util.Date;
import java.util.List;

import kotlin.Pair;

/**
 * Sample chat state with dummy messages and offers.
 */
public abstract class MessagingPreviewFixtures {

    /**
     * First message, and the only one of the four that carries an embedded PurchaseOffer2, whose
     * fields are all null or false apart from its type and the trailing number. Its time string
     * comes from TimeFormatter during class initialization, so it is computed once and then
     * reused.
     */
    private static final MessageItem textMessage = new MessageItem(
            "message_id_1",
            ChatMessage.Type.TEXT,
            MessageViewType.TEXT,
            1,
            "PlaceholderAlias",
            false,
            false,
            TimeFormatter.INSTANCE.formatTimeOrDate(new Date(17065650830L), false),
            ChatMessage.State.READ,
            "Placeholder text for dummy state",
            false,
            true,
            "Platshållartext för dock tillstånd ",
            "sv",
            "google",
            false,
            null,
            null,
            new PurchaseOffer2(
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    PurchaseOffer.Type.Active.getValue(),
                    null,
                    false,
                    false,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null,
                    65471,
                    null
            ),
            null,
            null,
            1803296,
            null
    );

    /**
     * Same shape as textMessage but without the embedded offer, with an empty alias, the flag
     * after the alias set true, a different time value and another provider string;
     * purchaseOfferCreatedByMe copies it.
     */
    private static final MessageItem textReply = new MessageItem(
            "message_id_2",
            ChatMessage.Type.TEXT,
            MessageViewType.TEXT,
            2,
            "",
            true,
            false,
            TimeFormatter.INSTANCE.formatTimeOrDate(new Date(170656508300L), false),
            ChatMessage.State.READ,
            "That's a nice t-shirt you are selling",
            false,
            true,
            "Vilken fin t-tröja du säljer",
            "sv",
            "microsoft",
            false,
            null,
            null,
            null,
            null,
            null,
            2065408,
            null
    );

    /**
     * Uses IMAGE for both type and view type and state FAILED_CREATE; it repeats textReply's text,
     * translation and time value, so both show the same time string, but the second flag after the
     * text is false instead of true.
     */
    private static final MessageItem imageMessage = new MessageItem(
            "message_id_3",
            ChatMessage.Type.IMAGE,
            MessageViewType.IMAGE,
            3,
            "",
            true,
            false,
            TimeFormatter.INSTANCE.formatTimeOrDate(new Date(170656508300L), false),
            ChatMessage.State.FAILED_CREATE,
            "That's a nice t-shirt you are selling",
            false,
            false,
            "Vilken fin t-tröja du säljer",
            "sv",
            "microsoft",
            false,
            null,
            null,
            null,
            null,
            null,
            2067456,
            null
    );

    /**
     * The only message of the four whose flag after the alias pair is true. It carries three
     * MessageAction2 entries through i_2.q: two URL actions and one ADD_IMAGE_TO_THREAD, where
     * only the first has its flag false and all pass 8 and null last.
     */
    private static final MessageItem customerServiceMessage = new MessageItem(
            "message_id_cs",
            ChatMessage.Type.TEXT,
            MessageViewType.TEXT,
            3,
            "Customer service",
            false,
            true,
            TimeFormatter.INSTANCE.formatTimeOrDate(new Date(17066650830L), false),
            ChatMessage.State.READ,
            "Hej TestUser1!\n\nDenna chat är inte längre aktiv.\n\nMed vänliga hälsningar\nVi hos Exempelbutiken",
            false,
            false,
            "Hej TestUser1!\n\nFordi chat er aktiv i længere tid.\n\nMed venliga hälsningar\nVi hos Exempelbutiken",
            "de",
            "google",
            false,
            null,
            null,
            null,
            null,
            kotlin.collections.i_2.q(
                    new MessageAction2(
                            MessageActionTypes.URL,
                            false,
                            "Rapportera",
                            null,
                            8,
                            null
                    ),
                    new MessageAction2(
                            MessageActionTypes.URL,
                            true,
                            "Öppna annonsen",
                            null,
                            8,
                            null
                    ),
                    new MessageAction2(
                            MessageActionTypes.ADD_IMAGE_TO_THREAD,
                            true,
                            "Ladda upp bild",
                            null,
                            8,
                            null
                    )
            ),
            1018912,
            null
    );

    /**
     * Its id string reappears as counterOffer's second argument, pairing the two. The pair (0, 4)
     * spans the first four characters of the message text, which are exactly the amount string "1
     * kr".
     */
    private static final PurchaseOffer2 purchaseOffer = new PurchaseOffer2(
            "purchase_offer_id",
            "1 kr",
            new Date(17060650830L),
            new Date(17065650830L),
            "Jul 17 13:27:40 CET 1970",
            false,
            PurchaseOffer.Type.Active.getValue(),
            "",
            false,
            false,
            false,
            true,
            "",
            "Header text for purchase offer",
            "1 kr - Message text for purchase offer",
            new Pair<>(0, 4)
    );

    /**
     * Reuses purchaseOffer's amount, both Date values and the (0, 4) span; its message text also
     * begins with "1 kr", so the span covers that amount here as well.
     */
    private static final CounterOffer2 counterOffer = new CounterOffer2(
            "counter_offer_id",
            "purchase_offer_id",
            "1 kr",
            new Date(17060650830L),
            new Date(17065650830L),
            "Jul 17 13:27:40 CET 1970",
            false,
            false,
            PurchaseOffer.Type.Active.getValue(),
            "",
            false,
            false,
            true,
            "Header text for counter offer",
            "1 kr - Message text for counter offer",
            new Pair<>(0, 4),
            128,
            null
    );

    /**
     * Built from textReply via copyWithMask with view type PURCHASE_OFFER_CREATED_ME and both
     * offer objects supplied; the remaining arguments are nulls, zeros and false.
     */
    private static final MessageItem purchaseOfferCreatedByMe = MessageItem.copyWithMask(
            textReply,
            null,
            null,
            MessageViewType.PURCHASE_OFFER_CREATED_ME,
            0,
            null,
            false,
            false,
            null,
            null,
            null,
            false,
            false,
            null,
            null,
            null,
            false,
            null,
            null,
            purchaseOffer,
            counterOffer,
            null,
            1310715,
            null
    );

    /**
     * Same construction as the previous item but starting from textMessage and using
     * PURCHASE_OFFER_CREATED_OTHER, so textMessage, purchaseOffer and counterOffer must be
     * initialized first.
     */
    private static final MessageItem purchaseOfferCreatedByOther = MessageItem.copyWithMask(
            textMessage,
            null,
            null,
            MessageViewType.PURCHASE_OFFER_CREATED_OTHER,
            0,
            null,
            false,
            false,
            null,
            null,
            null,
            false,
            false,
            null,
            null,
            null,
            false,
            null,
            null,
            purchaseOffer,
            counterOffer,
            null,
            1310715,
            null
    );

    /**
     * Declared after the four messages because it passes textMessage, textReply, imageMessage and
     * customerServiceMessage, in that order, through i_2.t, and static initializers run in
     * declaration order.
     */
    private static final ChatState chatState = new ChatState(
            false,
            "Messaging",
            false,
            false,
            null,
            null,
            null,
            true,
            0,
            null,
            null,
            "Recipient Alias",
            1337,
            false,
            User.SuspensionState.TOTAL,
            null,
            false,
            new ThreadDetails(
                    null,
                    "Item Listing Title Item Listing Title Item Listing Title Item Listing Title Item Listing Title",
                    "1 kr",
                    null,
                    false,
                    false,
                    false,
                    true,
                    false,
                    "null",
                    false,
                    0,
                    0,
                    7545,
                    null
            ),
            new ItemListingDetails(
                    1337,
                    true,
                    false,
                    true,
                    false,
                    0,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    true,
                    false,
                    24512,
                    null
            ),
            new PurchaseDetails(
                    0,
                    "dummyId",
                    null,
                    0,
                    true,
                    false,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    132775916,
                    null
            ),
            kotlin.collections.i_2.t(
                    textMessage,
                    textReply,
                    imageMessage,
                    customerServiceMessage
            ),
            null,
            null,
            6399864,
            null
    );

    /**
     * Returns the one instance built when the class initializes; nothing is rebuilt, so if
     * ChatState can be changed, a change made through one caller is seen by all.
     */
    public static final ChatState getChatState() {
        return chatState;
    }
}
