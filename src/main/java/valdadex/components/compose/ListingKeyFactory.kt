/*
 * Builds grid keys as ValdadexSectionWithCompactListingGrid_listing_ followed by the index and the
 * id. For index 2 and id 5, the key ends in _listing_2_5.
 */
package valdadex.components.compose

import app.home.sections.CompactListingData

internal object ListingKeyFactory : (Int, CompactListingData) -> String {
    fun keyFor(absoluteIndex: Int, listing: CompactListingData): String = "ValdadexSectionWithCompactListingGrid_listing_${absoluteIndex}_${listing.id}"

    override fun invoke(absoluteIndex: Int, listing: CompactListingData): String = keyFor(absoluteIndex, listing)
}
