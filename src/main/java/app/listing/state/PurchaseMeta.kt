/*
 * Builds a flat record of a listing's id and up to four category names. It lets the listing's
 * category fill a string map, then reads four fixed keys from it.
 */
package app.listing.state

import com.valdadex.valdadex.models.item.ItemListing

data class PurchaseMeta(
    val listingId: String,
    val l1Name: String?,
    val l2Name: String?,
    val l3Name: String?,
    val l4Name: String?
) {
    companion object Factory {
        fun fromListing(listing: ItemListing): PurchaseMeta {
            val categoryNames = HashMap<String, String>()
            // A null category leaves the map empty, so every level name becomes an empty string,
            // never null.
            listing.category?.applyToAnalyticsData(categoryNames)
            return PurchaseMeta(
                listingId = listing.id.toString(),
                l1Name = categoryNames.getOrDefault("Category Level 1", ""),
                l2Name = categoryNames.getOrDefault("Category Level 2", ""),
                l3Name = categoryNames.getOrDefault("Category Level 3", ""),
                l4Name = categoryNames.getOrDefault("Category Level 4", ""),
            )
        }
    }
}
