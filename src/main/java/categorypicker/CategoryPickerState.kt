/*
 * Holds the category picker's screen state. selectedIndex -1 means no item is selected.
 */
package categorypicker

data class CategoryPickerState(
    val showBackButton: Boolean = false,
    val showEmptyMessage: Boolean = false,
    val showSpinner: Boolean = false,
    val categoryTitle: String = "",
    val items: List<CategoryPickerItem> = emptyList(),
    val selectedIndex: Int = -1
)
