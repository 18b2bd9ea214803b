/*
 * Describes one offer made in a chat: its amount and dates, a raw status string, permission flags
 * and display text. The getters derive their answers from those fields on each read and store
 * nothing.
 */
package app.chat2

import com.valdadex.valdadex.models.makeoffer.MakeAnOfferStatus
import java.util.Date
import kotlin.Pair

/**
 * The nullable dates default to null, so code reading createdDate or expirationDate must handle
 * their absence.
 */
data class PurchaseOffer(

    val id : String = "",
    val amountText : String = "",
    val createdDate : Date? = null,
    val expirationDate : Date? = null,
    val expirationOrValidText : String = "",
    val isExpired : Boolean = false,

    val status : String = "",
    val invalidatedReason : String = "",

    val canMarkItemAsUnavailable : Boolean = false,
    val canBeAccepted : Boolean = false,
    val canBeDeclined : Boolean = false,
    val canMakeCounterOffer : Boolean = false,

    val type : String = "",
    val headerText : String = "",
    val messageText : String = "",
    val makeBold : Pair<Any, Any> = Pair(0,0),
){
    /**
     * True for any non-empty id, so the default instance reports no offer id.
     */
    val hasOfferId get() = this.id.length > 0
    /**
     * Compares the raw status string to the enum's value, so a status that differs from it in any
     * character is not counted as accepted.
     */
    val isAccepted get() = this.status == MakeAnOfferStatus.Accepted.value
    val isInvalidated get() = this.status == MakeAnOfferStatus.Invalidated.value
    val isPending get() = this.status == MakeAnOfferStatus.Pending.value
    /**
     * These three getters only re-expose the stored flags and do not check isExpired or status.
     */
    val canAccept get() = canBeAccepted
    val canDecline get() = canBeDeclined
    val canCounter get() = canMakeCounterOffer
}
