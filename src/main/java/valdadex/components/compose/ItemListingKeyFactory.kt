/*
 * Builds list keys from an absolute index and a listing id; for example, index 3 and id 42 produce
 * a key ending in _listing_3_42.
 */
package valdadex.components.compose

import itemlisting.ItemListingState

internal object ItemListingKeyFactory : (Int, ItemListingState) -> String {
    fun keyFor(absoluteIndex: Int, listing: ItemListingState): String =
        "ValdadexSectionWithItemListings_listing_${absoluteIndex}_${listing.id}"

    override fun invoke(p1: Int, p2: ItemListingState): String = keyFor(p1, p2)
}
