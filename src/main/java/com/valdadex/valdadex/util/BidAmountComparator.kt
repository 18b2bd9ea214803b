package com.valdadex.valdadex.util

import com.valdadex.valdadex.models.item.Bid

/**
 * Class used to sort a [List][com.valdadex.valdadex.models.item.Bid] in descending order on the
 * amount.
 */
class BidAmountComparator : Comparator<Bid> {
    override fun compare(first: Bid, second: Bid): Int {
        // The arguments are swapped so the highest amount sorts first.
        return compareValues(second.amount, first.amount)
    }
}
