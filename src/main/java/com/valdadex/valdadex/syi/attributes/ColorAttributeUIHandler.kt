/*
 * Fills a container with one color pill per attribute value, inflating each pill asynchronously
 * and styling it from the value's color, id and style. A counter tracks inflations still pending.
 * Selection passed to toggleColorPillSelectState is kept in checkedIds and, while pills are still
 * arriving, is applied only when the last pill is added. After that last pill, the registered
 * action runs before the next draw and is told whether nothing is checked. Tapping a pill passes
 * its id to attributesHelper.selectColor instead of toggling the checkbox here.
 */
package com.valdadex.valdadex.syi.attributes

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ColorAttributePillFragmentBinding
import com.valdadex.valdadex.models.attributes.AttributeValue
import com.valdadex.valdadex.models.attributes.AttributesHelper
import com.valdadex.valdadex.util.theme.ThemeHelper
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ActivityContext

class ColorAttributeUIHandler @Inject constructor(
    @ActivityContext private val context: Context,
    private val attributesHelper: AttributesHelper
) {
    /**
     * Counts pills requested by addColors but not yet added. Zero means the container holds the
     * full set.
     */
    private var inflatingLayoutCount = 0
    private val gradientList = arrayOf("bronze", "silver", "gold")
    /**
     * Ids to show as checked, replaced on each toggleColorPillSelectState call.
     */
    internal val checkedIds = mutableListOf<String>()
    internal var layoutInflatedAction: (isSelectionEmpty: Boolean) -> Unit = { _ -> }

    fun addColors(
        colorPillsContainer: ViewGroup,
        colors: List<AttributeValue>,
        asyncLayoutInflater: AsyncLayoutInflater
    ) {
        colorPillsContainer.removeAllViews()
        inflatingLayoutCount = 0

        for (value in colors) {
            // Counted before the inflate call so the total is known before any callback decrements
            // it. With three colors the count reaches 3, and the third pill added brings it back
            // to 0.
            inflatingLayoutCount++
            asyncLayoutInflater.inflate(R.layout.color_attribute_pill_fragment, colorPillsContainer) { view, _, rootPill ->
                rootPill?.let {
                    addView(value, view, rootPill)
                }
            }
        }
    }

    fun toggleColorPillSelectState(
        colorPillsContainer: ViewGroup,
        colorCheckboxState: List<AttributesHelper.AttributeState>
    ) {
        checkedIds.clear()
        checkedIds.addAll(colorCheckboxState.map { it.attributeValueId })
        // Pills are still inflating, so only the ids are stored; addView applies them when the
        // count reaches zero.
        if (inflatingLayoutCount != 0) return

        applyToggleColorPillSelectState(colorPillsContainer)
    }

    fun setOnLayoutInflatedAction(action: (isSelectionEmpty: Boolean) -> Unit) {
        layoutInflatedAction = action
    }

    private fun applyToggleColorPillSelectState(colorPillsContainer: ViewGroup) {
        val pills = colorPillsContainer.children

        for (pill in pills) {
            val colorCheckbox = pill.findViewById<CheckBox>(R.id.checkbox)
            // Matches against the tag that addView sets to the attribute value id.
            colorCheckbox!!.isChecked = checkedIds.contains(pill.tag)

            val colorNameTextView = pill.findViewById<TextView>(R.id.color_name)
            // Reassigns the same text so the label is refreshed
            colorNameTextView!!.text = colorNameTextView!!.text
        }
    }

    private fun addView(attributeValue: AttributeValue, layoutView: View, rootPill: ViewGroup) {
        val selected = attributeValue.id
        val binding = ColorAttributePillFragmentBinding.bind(layoutView)

        binding.root.tag = attributeValue.id
        binding.multicolor.visibility = if (attributesHelper.isMultiColor(selected)) View.VISIBLE else View.GONE
        binding.gradient.visibility = if (attributesHelper.isGradient(selected)) View.VISIBLE else View.GONE
        binding.colorName.text = attributesHelper.getColorName(selected)

        binding.clickCatcher.setOnClickListener {
            attributesHelper.selectColor(selected, true)
        }

        // If the color string fails to parse, the pill keeps 0, which is fully transparent.
        var parsedColor = 0
        try {
            parsedColor = Color.parseColor(attributeValue.color)
        } catch (e: Exception) {
        }
        binding.colorBackground.setBackgroundColor(parsedColor)

        val themeHelper = ThemeHelper()
        val theme = themeHelper.getWhichThemeIsActive(context)

        // Clear-styled values under theme 2 get a transparent background in place of the parsed
        // color. Otherwise, the bronze, silver and gold ids get a gradient image.
        if (attributeValue.colorStyle == "clear" && theme == 2) {
            binding.colorBackground.setBackgroundColor(Color.TRANSPARENT)
        } else if (isGradient(attributeValue.id)) {
            binding.setGradient(attributeValue, parsedColor)
        }

        rootPill.addView(binding.root)

        if (--inflatingLayoutCount == 0) {
            applyToggleColorPillSelectState(rootPill)

            // Waits until the pills are laid out before reporting whether the selection is empty.
            rootPill.doOnPreDraw {
                layoutInflatedAction(checkedIds.isEmpty())
            }
        }
    }

    /**
     * Read from the activity context when the handler is constructed.
     */
    private val edgeColor = ResourcesCompat.getColor(context.resources, R.color.colorPillGradientEdge, context.theme)
    private val midColor = ResourcesCompat.getColor(context.resources, R.color.appDefinedWhite, context.theme)

    private fun isGradient(id: String): Boolean {
        return gradientList.contains(id)
    }

    private fun ColorAttributePillFragmentBinding.setGradient(attribute: AttributeValue, parsedColor: Int) {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.shape = GradientDrawable.RECTANGLE

        // Silver gets five stops (edge, color, white, color, edge); the others run edge, color,
        // edge.
        val colorList: IntArray =
            if(attribute.id  == "silver") {
                intArrayOf(edgeColor, parsedColor, midColor, parsedColor,edgeColor)
            } else {
                intArrayOf(edgeColor, parsedColor, edgeColor)
            }

        gradientDrawable.colors = colorList

        gradient.setImageDrawable(gradientDrawable)
    }
}
