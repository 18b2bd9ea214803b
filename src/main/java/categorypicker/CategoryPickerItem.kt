/*
 * Holds one category row's id, display name and count text.
 */
package categorypicker

data class CategoryPickerItem(
    val id: Int,
    val name: String,
    val count: String
)
