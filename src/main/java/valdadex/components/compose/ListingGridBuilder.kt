/*
 * Fills a lazy grid with one compact listing cell per entry of list, then optionally adds a
 * footer. Each cell reads its listing's title, thumbnail, favourite flag, price and id. It binds
 * onClick and onOptionalClick to that listing and source as no-argument lambdas, so
 * compactListingItem only receives plain callbacks.
 */
package valdadex.components.compose

import app.home.sections.CompactListingData
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import com.valdadex.valdadex.models.ItemListingSource

internal class ListingGridBuilder(
    private val list: List<CompactListingData>,
    private val rowFooter: (@Composable () -> Unit)?,
    private val onClick: (CompactListingData, ItemListingSource) -> Unit,
    private val source: ItemListingSource,
    private val onOptionalClick: ((CompactListingData, ItemListingSource) -> Unit)?,
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        // Keys come from ListingKeyFactory, so index 0 with id 7 gives a key ending in
        // _listing_0_7. The contentType lambda reads the item, so it throws on a bad index, but it
        // returns null, which gives every cell the same type.
        grid.items(
            count = list.size,
            key = { index -> ListingKeyFactory.keyFor(index, list[index]) },
            contentType = { index ->
                list[index]
                null
            },
            itemContent = { absoluteIndex ->
                val listing = list[absoluteIndex]
                val title = listing.title
                val thumb = listing.photoThumbnailUrl
                val fav = listing.isFavourite
                val price = listing.displayPrice
                val id = listing.listingId
                val onRowClick: () -> Unit = { onClick(listing, source) }
                val onRowOpt: () -> Unit = { onOptionalClick?.invoke(listing, source) }
                compactListingItem(
                    titleText = title,
                    listingId = id,
                    photoThumbnailUrl = thumb,
                    isFavourite = fav,
                    displayPrice = price,
                    onClick = onRowClick,
                    onOptional = onRowOpt,
                )
            },
        )
        val footer = rowFooter
        if (footer != null) {
            // The footer has a fixed key and takes ItemContentType's two-line span; when rowFooter
            // is null, no footer item is added.
            grid.item(key = "ValdadexSectionWithCompactListingGrid_rowFooter", span = ItemContentType) {
                footer()
            }
        }
    }
}
