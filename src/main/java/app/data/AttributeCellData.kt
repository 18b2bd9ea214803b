/*
 * Describes one attribute row, with its title, icon resource and values, which getValuesText joins
 * as "S, M".
 */
package app.data

data class AttributeCellData(
    val attribute: String,
    val title: String,
    val values: List<String>,
    val iconRes: Int,
    private val isAttributeAvailableInSearch: Boolean
) {

    fun getValuesText(): String {
        return values.joinToString(", ")
    }

    fun isAvailableInSearch(): Boolean = isAttributeAvailableInSearch

}
