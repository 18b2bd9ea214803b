/*
 * Holds immutable state for picking values of one attribute: full and suggested value lists, their
 * filtered copies, selected ids, search query and pick limits. Derived properties recompute on
 * each read.
 */
package app.attributes.picker

data class AttributeValuePickerState(
    val attributeId: String = "",
    val attributeType: String = "",
    val attributeDisplayName: String = "",
    val maxPickLimit: Int = 0,
    val minPickLimit: Int = 0,
    val possibleAttributeValueStates: List<AttributeValueState> = emptyList(),
    val filteredPossibleAttributeValueStates: List<AttributeValueState> =
        emptyList(),
    val suggestedAttributeValueStates: List<AttributeValueState> = emptyList(),
    val filteredSuggestedAttributeValueStates: List<AttributeValueState> =
        emptyList(),
    val selectedIds: List<String> = listOf(),
    val searchQuery: String = "",
    val showClearSearchResults: Boolean = false
) {
    /**
     * Keeps the order of possibleAttributeValueStates; selected ids missing from that list are
     * dropped.
     */
    val selectedAttributeValueStates: List<AttributeValueState>
        get() = possibleAttributeValueStates.filter { selectedIds.contains(it.id) }

    val hasFilteredSuggestedAttributeValueStates: Boolean
        get() = filteredSuggestedAttributeValueStates.isNotEmpty()

    val isColorAttribute: Boolean
        get() = attributeType == "color"

    /**
     * For example, 15 values with maxPickLimit 3 and type "text" shows the limit, while 14 values
     * or maxPickLimit 1 hides it.
     */
    val shouldShowPickLimit: Boolean
        get() =
            possibleAttributeValueStates.size >= 15 &&
                    maxPickLimit > 1 &&
                    !isColorAttribute
}
