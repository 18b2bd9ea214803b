/*
 * Describes a section with an id, title and link URL, plus its items, listing source and optional
 * click callbacks.
 */
package app.home.sections

import com.valdadex.valdadex.models.ItemListingSource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Callbacks default to null, and items default to an empty persistent list.
 */
data class ItemSectionCustomUrlSection(
    val id: String = "",
    val title: String = "",
    val linkUrl: String = "",
    val items: ImmutableList<Any> = persistentListOf(),
    val source: ItemListingSource = ItemListingSource.UNKNOWN,
    val headerClickAction: (() -> Unit)? = null,
    val clickAction: ((Int, ItemListingSource) -> Unit)? = null,
    val viewMoreClickAction: (() -> Unit)? = null,
)
