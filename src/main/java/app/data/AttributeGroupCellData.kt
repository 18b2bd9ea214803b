/*
 * Holds a filter attribute group whose defaults make an empty instance an unchecked Sizes group
 * with no values.
 */
package app.data

data class AttributeGroupCellData(
    val id: FilterAttributeType = FilterAttributeType.Sizes,
    val title: String = "",
    private val values: List<String> = emptyList(),
    private val checked: Boolean = false
) {

    fun getValuesText(): String {
        return values.joinToString(", ")
    }

    fun isChecked(): Boolean = checked
}
