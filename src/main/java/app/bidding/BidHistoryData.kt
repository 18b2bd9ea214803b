/*
 * Holds the bids shown in a bid history and the saved currency code.
 */
package app.bidding

import com.valdadex.valdadex.models.item.Bid

data class BidHistoryData(val savedCurrency: String, val bids: List<Bid>)
