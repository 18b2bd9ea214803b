package valdadex.components.compose

import com.valdadex.valdadex.models.ItemListingSource
import itemlisting.ItemListingState

/** Invokes the optional callback with the listing's id and [source]. */
internal class ItemClickAction(
    private val callback: ((Int, ItemListingSource) -> Unit)?,
    private val listing: ItemListingState,
    private val source: ItemListingSource,
) : () -> Unit {
    /**
     * A null callback makes the click do nothing; only the listing's id is passed on.
     */
    override fun invoke() {
        callback?.invoke(listing.id, source)
    }
}
