package app.home.sections

import kotlinx.collections.immutable.ImmutableList

/**
 * Data class for the category links section in the start page
 */
data class CategoryLinksSection(
    val title: String,
    val items: ImmutableList<String>,
    val clickAction: (Int, Int, Boolean) -> Unit
)
