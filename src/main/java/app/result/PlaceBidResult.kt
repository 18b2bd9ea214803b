/*
 * Reports the outcome of placing a bid, including an optional push BidResult response code and the
 * bid.
 */
package app.result

import com.valdadex.valdadex.models.item.Bid
import push.BidResult

data class PlaceBidResult(
    val success: Boolean,
    val code: Int,
    val message: String,
    val messageBody: String?,
    val responseCode: BidResult?,
    val bid:  Bid?
)
