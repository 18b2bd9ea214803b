/*
 * Lists the outcome codes of a bid reply, parsed by exact name from the reply's code string, and
 * rewrites the message for HigherBidderExists.
 */
package push

import app.core.TimeFormatter
import app.resources2.R
import app.text2.TextUtils2
import com.valdadex.valdadex.models.item.Bid
import com.valdadex.valdadex.models.item.ItemListing

enum class BidResult {
    Unknown,
    LeadingBidder,
    SuccessfullyChangedAutoBid,
    HigherBidderExists,
    BelowOwnLeadingBid,
    BelowMinimum,
    BelowReservePrice,
    AuctionHasNotStarted,
    BidderIsBlocked,
    UserIsSuspended,
    OnlySwedishBuyersAccepted,
    BiddingOrBuyingOwnItem,
    EqualOrHigherThanBuyItNow,
    AuctionHasEnded,
    OnlyNordicBuyersAccepted,
    NoLongerValid,
    ItemNoLongerAvailable,
    BidNotFound,
    ItemNotFound;

    /**
     * Only HigherBidderExists with a known leading bid gets a new text, built from the leader's
     * alias and formatted amount; every other case returns originalMessage.
     */
    fun formatMessage(originalMessage: String, listing: ItemListing?): String {
        var msg = originalMessage
        if (this == HigherBidderExists) {
            val leadingBid: Bid? = listing?.leadingBid
            if (leadingBid != null) {
                msg = MessageFormatter.format(
                    R.string.bidresult_higherbidderexist_format,
                    leadingBid.userAlias,
                    TimeFormatter.formatCount(
                        leadingBid.amount
                    )
                )
            }
        }
        return msg
    }

    companion object {
        /**
         * Names must match a constant exactly, including case; null, blank or unmatched values
         * give Unknown.
         */
        fun parse(value: String?): BidResult {
            if (TextUtils2.isBlankOrNull(value)) return Unknown
            try {
                return valueOf(value!!)
            } catch (e: Exception) {
                return Unknown
            }
        }
    }
}
