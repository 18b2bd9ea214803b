/*
 * Describes a portrait row of items; unlike the grid and landscape sections, items is a plain List
 * here.
 */
package app.home.sections

import com.valdadex.valdadex.models.ItemListingSource

data class PopularPortraitSection(
    val id: String,
    val title: String,
    val items: List<Item>,
    val clickAction: (item: Item, position: Int, source: ItemListingSource) -> Unit
)
