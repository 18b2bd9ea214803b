/*
 * Has the same shape as the grid section but for a landscape row; every field is required,
 * clickAction included.
 */
package app.home.sections

import com.valdadex.valdadex.models.ItemListingSource
import kotlinx.collections.immutable.ImmutableList

data class PopularLandscapeSection(
    val id: String,
    val title: String,
    val items: ImmutableList<Item>,
    val clickAction: (item: Item, position: Int, source: ItemListingSource) -> Unit
)
