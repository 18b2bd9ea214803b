/*
 * Turns refinement values into ColorAttribute models, kept both in insertion order and in a map
 * keyed by value, and tracks which values are selected. As a singleton it shares this state with
 * every caller. The name and style lookups used while pills are built return defaults until
 * setColorAttributes fills colorMap. Every toggle reports the whole selected set to the single
 * registered ValueRefineContract listener.
 */
package com.valdadex.valdadex.screens.results.refine.color

import com.valdadex.valdadex.models.search.RefinementValue
import com.valdadex.valdadex.util.RealmUtils

import io.realm.RealmObject

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handles the selection states and data for the color pills
 *
 */
@Singleton
class ColorPillFilterHelper @Inject constructor() {

    /**
     * Interface used to communicate state changes with the UI
     */
    interface ValueRefineContract {
        fun setSuggestedAttributes(
            attributeWrapper: ColorAttributeWrapper?
        )

        fun updateUI(
            attributeStates: List<ColorFilterState>
        )

        fun onToggleSelection(selectedValueId: String)
    }

    /**
     * Selected color values in the order they were added; toggling an existing value removes it.
     */
    private val selectedColors = arrayListOf<String>()
    private val colorMap = hashMapOf<String, ColorAttribute>()

    private var listener: ValueRefineContract? = null
    private val sortedColors = arrayListOf<ColorAttribute>()

    /**
     * Only one listener is kept; a new one replaces the previous.
     */
    fun setHelperListener(listener: ValueRefineContract) {
        this.listener = null
        this.listener = listener
    }

    // region colors

    fun setColorAttributes(colors: List<RefinementValue>, applied: List<RefinementValue>) {
        // Starts from empty state, so earlier selections are dropped. Applied values are then
        // toggled on one at a time, each firing updateUI with the set so far: two applied colors
        // give one call with one state, then one with two.
        clearData()

        if (colors.isNotEmpty()) {
            //  create sorted list of all available colors
            parseColorAttributes(colors.toMutableList(), applied)
            // The wrapper holds sortedColors itself, not a copy, so a later clearData also empties
            // the list the listener received.
            listener?.setSuggestedAttributes(ColorAttributeWrapper(sortedColors))
        }

        //  we have list of colors, now need to update the checked states if user has already selected any
        applied.forEach {
            updateColor(it.value)
        }
    }

    private fun parseColorAttributes(
        availableColors: MutableList<RefinementValue>,
        appliedColors: List<RefinementValue>) {

        colorMap.clear()

        appliedColors.forEach { appliedColor ->
            if (availableColors.find { it.name == appliedColor.name } == null) {
                // Applied colors missing from the available list by name are inserted at the
                // front. With applied A then B both missing, the list starts B, A.
                availableColors.add(0, appliedColor)
            }
        }

        val validModels = arrayListOf<RefinementValue>()

        //  filter out invalid realm models from available list
        availableColors
            .filterTo(validModels, { RealmUtils.isValid(it as RealmObject) })

        //  create color models using references from valid models
        validModels.forEach {
            val colorModel = ColorAttribute(name = it.name,
                value = it.value,
                color = it.getColor(),
                colorStyle = it.getColorStyle())

            //  update local data models
            colorMap[it.value] = colorModel
            // colorMap keeps the last model per value while sortedColors keeps every one.
            // Duplicate values give two list entries but one map entry.
            sortedColors.add(colorModel)
        }
    }

    //  clears the references saved which are used for UI creation
    fun clearData() {
        selectedColors.clear()
        sortedColors.clear()
        colorMap.clear()
    }

    fun getColorName(id: String): String {

        if (colorMap.containsKey(id)) {
            val color = colorMap[id]
            return color!!.name
        }
        // Ids not loaded by setColorAttributes fall back to this label.
        return "Unknown"
    }

    fun isMultiColor(id: String): Boolean {
        if (colorMap.containsKey(id)) {
            return colorMap[id]?.value.equals(MULTI,
                ignoreCase = true)
        }

        return false
    }

    fun isWhite(id: String): Boolean {
        if (colorMap.containsKey(id)) {
            return colorMap[id]?.value.equals(WHITE,
                ignoreCase = true)
        }

        return false
    }

    /**
     * Unlike the multi and white checks, this style comparison is case-sensitive.
     */
    fun isGradient(id: String): Boolean {
        if (colorMap.containsKey(id)) {
            return colorMap[id]?.colorStyle == GRADIENT
        }

        return false
    }

    /**
     * updateUI fires before onToggleSelection. When the toggle removes the last selection,
     * clearSelection then sends a second, empty updateUI.
     */
    fun selectColor(id: String) {
        updateColor(id)

        listener?.onToggleSelection(id)
        if (selectedColors.isEmpty()) clearSelection()
    }

    fun clearSelection() {
        selectedColors.clear()
        listener?.updateUI(emptyList())
    }

    private fun updateColor(colorId: String) {
        if (selectedColors.contains(colorId)) {
            selectedColors.remove(colorId)
        } else {
            selectedColors.add(colorId)
        }

        val pillStates = arrayListOf<ColorFilterState>()

        selectedColors.forEach {
            pillStates.add(ColorFilterState(it, true))
        }

        listener?.updateUI(pillStates)
    }

    // region model
    data class ColorFilterState(val id: String, val isSelected: Boolean)
    // endregion

    companion object {
        private const val MULTI = "multi"
        private const val WHITE = "white"
        private const val GRADIENT = "gradient"
    }
// endregion
}
