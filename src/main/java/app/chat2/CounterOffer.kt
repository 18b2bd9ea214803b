/*
 * Holds one counter offer's display data: a raw status string plus precomputed texts, dates and
 * permission flags. Every field has a default, so an instance can be built with no arguments.
 */
package app.chat2

import com.valdadex.valdadex.models.makeoffer.MakeAnOfferStatus
import java.util.Date

data class CounterOffer(
    val id: String = "",
    val purchaseOfferId: String = "",
    val amountText: String = "",
    val createdDate: Date? = null,
    val expirationDate: Date? = null,
    val expirationOrValidText: String = "",
    val isExpired: Boolean = false,
    val hasDeltaTime: Boolean = false,
    val status: String = "",
    val invalidatedReason: String = "",
    val canBeAccepted: Boolean = false,
    val canBeDeclined: Boolean = false,
    val canBuyerMakeNewPurchaseOffer: Boolean = false,
    val headerText: String = "",
    val messageText: String = "",
    val makeBold: Pair<Int, Int> = Pair(0, 0),
) {
    /**
     * It is recomputed from status on each read, so copies made with copy() stay consistent, and
     * the String comparison is exact and case-sensitive.
     */
    val isAccepted: Boolean
        get() = status == MakeAnOfferStatus.Accepted.value

    /**
     * It follows the same exact-match rule against the Invalidated value.
     */
    val isInvalidated: Boolean
        get() = status == MakeAnOfferStatus.Invalidated.value
}
