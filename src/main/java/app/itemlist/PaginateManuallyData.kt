/*
 * Plain values that PaginateManuallyItem.update copies into the row's display state.
 */
package app.itemlist

data class PaginateManuallyData(
    val fetchedListingsText: String,
    val isLoading: Boolean,
    val isVisible: Boolean,
    val bottomMargin: Int,
)
