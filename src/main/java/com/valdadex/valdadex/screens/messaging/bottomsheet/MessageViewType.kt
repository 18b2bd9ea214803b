/*
 * Maps a chat message's type, and whether the current user sent it, to one of ten view types that
 * decide how the message is drawn. Text and image messages get one view type each, whoever sent
 * them. Offer messages split into created and status kinds, and each of those has a me and an
 * other variant.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import com.valdadex.valdadex.models.messaging.ChatMessage

enum class MessageViewType {
    TEXT,
    IMAGE,
    PURCHASE_OFFER_CREATED_ME,
    PURCHASE_OFFER_CREATED_OTHER,
    PURCHASE_OFFER_STATUS_ME,
    PURCHASE_OFFER_STATUS_OTHER,
    COUNTER_OFFER_CREATED_ME,
    COUNTER_OFFER_CREATED_OTHER,
    COUNTER_OFFER_STATUS_ME,
    COUNTER_OFFER_STATUS_OTHER;

    companion object {

        /**
         * The when has no else branch, so every ChatMessage.Type value must be listed here or this
         * will not compile. For example, me = false with COUNTER_OFFER_ACCEPTED yields
         * COUNTER_OFFER_STATUS_OTHER, and me is ignored for TEXT and IMAGE.
         */
        fun resolve(me: Boolean, type: ChatMessage.Type): MessageViewType {
            return when (type) {
                ChatMessage.Type.TEXT -> TEXT
                ChatMessage.Type.IMAGE -> IMAGE

                ChatMessage.Type.PURCHASE_OFFER_CREATED -> if (me) PURCHASE_OFFER_CREATED_ME
                else PURCHASE_OFFER_CREATED_OTHER
                // Acceptance and every invalidation reason share one status view per side, so a
                // new reason only needs to be listed here.
                ChatMessage.Type.PURCHASE_OFFER_ACCEPTED,
                ChatMessage.Type.PURCHASE_OFFER_INVALIDATED_DUE_TO_DECLINED_BY_SELLER,
                ChatMessage.Type.PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_MARKED_AS_UNAVAILABLE,
                ChatMessage.Type.PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_RESTARTED,
                ChatMessage.Type.PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_BUY_IT_NOW,
                ChatMessage.Type.PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_OTHER_OFFER,
                ChatMessage.Type.PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SELLER,
                ChatMessage.Type.PURCHASE_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SYSTEM -> if (me) PURCHASE_OFFER_STATUS_ME
                else PURCHASE_OFFER_STATUS_OTHER

                ChatMessage.Type.COUNTER_OFFER_CREATED -> if (me) COUNTER_OFFER_CREATED_ME
                else COUNTER_OFFER_CREATED_OTHER
                // Counter offers are grouped the same way, but the decline reason here is by the
                // buyer, not the seller.
                ChatMessage.Type.COUNTER_OFFER_ACCEPTED,
                ChatMessage.Type.COUNTER_OFFER_INVALIDATED_DUE_TO_DECLINED_BY_BUYER,
                ChatMessage.Type.COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_MARKED_AS_UNAVAILABLE,
                ChatMessage.Type.COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_RESTARTED,
                ChatMessage.Type.COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_BUY_IT_NOW,
                ChatMessage.Type.COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_SOLD_THROUGH_OTHER_OFFER,
                ChatMessage.Type.COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SELLER,
                ChatMessage.Type.COUNTER_OFFER_INVALIDATED_DUE_TO_ITEM_CLOSED_BY_SYSTEM -> if (me) COUNTER_OFFER_STATUS_ME
                else COUNTER_OFFER_STATUS_OTHER
            }
        }
    }
}
