/*
 * Holds what the home screen needs to show one section of earlier search results: a title
 * resource, header, view-more and item click callbacks, the items and their listing source.
 */
package app.home

import app.core.KeyboardCacheTimer
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.models.ItemListingSource

data class LastSearchSection(
    val titleResId: Int,
    val headerClickAction: () -> Unit,
    val viewMoreClickAction: (() -> Unit)?,
    val items: List<Any?>,
    val searchParamsHashCode: Int,
    val source: ItemListingSource,
    val clickAction: (
        source: ItemListingSource,
        item: Any
    ) -> Unit,
    val location: UserLocation?,
    val ticker: KeyboardCacheTimer
)
