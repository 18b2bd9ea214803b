package app.push

import api.GsonObjectWrapper
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.bid
import io.realm.kotlin.MutableRealm
import push.UserEligibility

/**
 * An outbid push's bid (the payload's "bid" object) is stored on the listing and becomes its leading
 * bid when it is later than the stored one. Returns the listing, or null when the push has no bid.
 */
fun ItemListing.updateLeadingBidFromPush(realm: MutableRealm, bidJson: GsonObjectWrapper?, accountManager: UserEligibility): ItemListing? {
    val bid = realm.bid(this, bidJson, accountManager) ?: return null
    val leading = leadingBid
    if (leading == null || bid.isLaterThan(leading)) {
        leadingBid = bid
    }
    return this
}
