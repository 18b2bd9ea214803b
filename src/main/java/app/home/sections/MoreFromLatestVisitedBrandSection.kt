/*
 * State for a home section of one brand's items; unlike the sibling sections, no field has a
 * default.
 */
package app.home.sections

data class MoreFromLatestVisitedBrandSection(
    val title: String,
    val brandId: String,
    val headerClickAction: (() -> Unit)?,
    val viewMoreClickAction: (() -> Unit)?,
    val items: List<HomeItem.ListItem>,
    val itemClickAction: ((HomeItem, ItemListingLocation) -> Unit)?
)
