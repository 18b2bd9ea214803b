/*
 * Holds the bid history's item listing id and saved currency, with defaults.
 */
package app.bidding

data class BidHistoryState(
    val itemListingId: Int = -1,
    val savedCurrency: String = "",
)
