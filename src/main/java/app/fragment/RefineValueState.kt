/*
 * Immutable UI state for refining values: available and selected items, selection mode, search and
 * change flags.
 */
package app.fragment

data class RefineValueState(
    val title: String = "",
    val data: List<RefineValueData> = emptyList(),
    val selectedData: List<RefineValueData> = emptyList(),
    val dataIncrement: Int = 0,
    val isMultiSelect: Boolean = false,
    val isChips: Boolean? = null,
    val isSearchable: Boolean = false,
    val wasChanged: Boolean = false,
)
