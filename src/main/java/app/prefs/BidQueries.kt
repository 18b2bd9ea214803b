/*
 * Streams the bids on one item listing from Realm as a live list flow.
 */
package app.prefs

import app.core.asListFlow
import com.valdadex.valdadex.models.item.Bid
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.flow.Flow

class BidQueries(private val realm: Realm) {

    /**
     * The chained query calls are ANDed: the bid needs a non-null _date, the matching listing id,
     * and a bidId other than the literal "placeholder". Results are sorted by highest orderId
     * first.
     */
    fun bidsForListing(itemListingId: Int): Flow<List<Bid>> =
        realm.query<Bid>("_date != $0", null)
            .query("itemListing.id == $0", itemListingId)
            .query("bidId != $0", "placeholder")
            .sort("orderId", Sort.DESCENDING)
            .asListFlow()
}
