package valdadex.components.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Gives a lazy-grid item a fixed span of two lines, whatever the scope holds. ListingGridBuilder
 * uses it for its footer.
 */
internal object ItemContentType : (LazyGridItemSpanScope) -> GridItemSpan {
    /** Makes the item span two grid lines. */
    fun contentType(item: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(2)

    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan = contentType(item)
}
