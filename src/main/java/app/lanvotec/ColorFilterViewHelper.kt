/*
 * Tracks which color ids are selected and turns refinement values into ColorAttribute entries that
 * are looked up by their value. setup rebuilds everything from scratch: it clears all state,
 * merges the applied values into the color list, builds the attributes, then replays the applied
 * and default selections through toggleSelection. Each selection change goes to the optional
 * listener as the full list of selected ids. Name and style lookups only find values registered by
 * the last setup.
 */
package app.lanvotec

import app.attributes.picker.AttributeValueMapper
import com.valdadex.valdadex.models.search.RefinementValue
import refinements.isBlack

class ColorFilterViewHelper {
    private val valuesByKey = HashMap<String, ColorAttribute>()
    private var listener: ColorFilterListener? = null
    private val selectedIds = ArrayList<String>()
    private val appliedAttributes = ArrayList<ColorAttribute>()

    fun setListener(listener: ColorFilterListener?) {
        this.listener = listener
    }

    fun setup(
        defaultValue: String,
        colors: List<RefinementValue>,
        applied: List<RefinementValue>
    ) {
        clear()
        if (colors.isNotEmpty()) {
            // append "other" colors if they are selected
            mergeRefinements(colors.toMutableList(), applied)
            listener?.onAttributesChanged(AttributeWrapper(appliedAttributes))
        }
        // Each toggle fires onFiltersChanged, so the listener hears one update per applied value
        // and then one more for the default.
        applied.forEach { toggleSelection(it.value) }
        if (defaultValue.isNotEmpty()) {
            toggleSelection(defaultValue)
        }
    }

    fun onColorClicked(id: String) {
        toggleSelection(id)
        listener?.onColorToggled(id)
        // When a click empties the selection, clearSelection sends an explicit empty list after
        // the toggle's own update.
        if (selectedIds.isEmpty()) {
            clearSelection()
        }
    }

    private fun mergeRefinements(
        recommendedColors: MutableList<RefinementValue>,
        existingSelected: List<RefinementValue>
    ) {
        valuesByKey.clear()
        // Applied values whose name is missing from the list are inserted at the front; matching
        // is by name, not by value.
        existingSelected.forEach { savedColor ->
            if (recommendedColors.find { it.name == savedColor.name } == null) {
                recommendedColors.add(0, savedColor)
            }
        }
        // Only values for which isBlack() returns true become attributes; each one is appended to
        // appliedAttributes and registered in valuesByKey under its value.
        val colorsWithBlacks: List<RefinementValue> = recommendedColors
            .filter { it.isBlack() }
        colorsWithBlacks.mapTo(appliedAttributes) {
            val value = ColorAttribute(
                name = it.name,
                value = it.value,
                color = it.getColor(),
                colorStyle = it.getColorStyle()
            )
            valuesByKey[it.value] = value
            value
        }
    }

    /**
     * Adds the id if it is absent and removes it if present, so toggling the same id twice leaves
     * it unselected.
     */
    private fun toggleSelection(id: String) {
        if (selectedIds.contains(id)) {
            selectedIds.remove(id)
        } else {
            selectedIds.add(id)
        }

        listener?.onFiltersChanged(selectedIds.map { selectedId -> ColorFilterState(selectedId, true) })
    }

    fun clear() {
        selectedIds.clear()
        appliedAttributes.clear()
        valuesByKey.clear()
    }

    fun clearSelection() {
        selectedIds.clear()
        listener?.onFiltersChanged(emptyList())
    }

    /**
     * Returns "Unknown" for any id not registered by the last setup.
     */
    fun getColorName(id: String): String {
        return if (valuesByKey.containsKey(id))
            valuesByKey[id]!!.name
        else "Unknown"
    }

    fun isGradient(id: String): Boolean {
        return if (valuesByKey.containsKey(id))
            valuesByKey[id]?.colorStyle == AttributeValueMapper.FinishType.GRADIENT.toString().lowercase()
        else false
    }

    fun isMulti(id: String): Boolean {
        return if (valuesByKey.containsKey(id))
            valuesByKey[id]?.value.equals(AttributeValueMapper.FinishType.MULTI.toString().lowercase(), ignoreCase = true)
        else false
    }

    data class ColorFilterState(
        val id: String,
        val isSelected: Boolean
    )

    interface ColorFilterListener {
        fun onFiltersChanged(newValuesWithStates: List<ColorFilterState>)
        fun onColorToggled(value: String?)
        fun onAttributesChanged(newAttributes: AttributeWrapper)
    }
}
