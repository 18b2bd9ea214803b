/*
 * Holds the outcome of a bid lookup: success flag, code, optional message and bids.
 */
package app.result

import com.valdadex.valdadex.models.item.Bid

data class BidListResult(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val bids: List<Bid>?
)
