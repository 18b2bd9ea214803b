/*
 * Ties one listing's id and source to an optional click handler; invoking passes both, and a null
 * handler does nothing.
 */
package valdadex.components.compose

import app.listing.cell.ValdadexItemListingState
import com.valdadex.valdadex.models.ItemListingSource

class ListingSourceCallback(
    private val onListingClick: ((Int?, ItemListingSource?) -> Unit)?,
    private val item: ValdadexItemListingState,
    private val source: ItemListingSource,
) {
    operator fun invoke() {
        onListingClick?.invoke(
            item.id,
            source,
        )
    }
}
