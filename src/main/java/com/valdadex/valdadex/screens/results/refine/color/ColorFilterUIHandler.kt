/*
 * Builds one pill view per color attribute in a container and fills it from the injected
 * ColorPillFilterHelper: the name, the multicolor and gradient markers, and the swatch. Each
 * pill's tap is wired to that helper's selectColor. lastColorValues holds the last list drawn, so
 * a repeat call with matching colors leaves the views alone. reset forgets that list.
 */
package com.valdadex.valdadex.screens.results.refine.color

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.core.view.children

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ColorFilterPillFragmentBinding
import app.extensions.toColorInt
import com.valdadex.valdadex.util.theme.ThemeHelper

import javax.inject.Inject

class ColorFilterUIHandler @Inject constructor(
    private val viewHelper: ColorPillFilterHelper
) {

    /**
     * Colors are compared by value and color only, so a change in name or colorStyle alone does
     * not trigger a rebuild.
     */
    private var lastColorValues = arrayListOf<ColorAttribute>()

    fun addColors(
        colorPillsContainer: ViewGroup,
        colors: List<ColorAttribute>?,
        layoutInflater: LayoutInflater
    ) {

        //  compare with current color values to prevent duplicate color pills from being created
        if (lastColorValues.compareTo(colors)) {
            // Equal sizes with every stored color found in the new list count as the same,
            // including both lists empty. A null list never matches and falls through, clearing
            // the container without drawing anything.
            return
        }

        colorPillsContainer.children.toList().forEach {
            colorPillsContainer.removeView(it)
        }

        colors?.forEach { color ->

            val colorPill = ColorFilterPillFragmentBinding.inflate(layoutInflater, colorPillsContainer, false)
            val colorId = color.value
            // The tag holds the value so toggleColorPillSelectState can match pills against
            // ColorFilterState ids.
            colorPill.root.tag = color.value

            val isMulti = viewHelper.isMultiColor(colorId)
            colorPill.multicolor.visibility = if (isMulti) View.VISIBLE else View.GONE

            val isGradient = viewHelper.isGradient(colorId)
            colorPill.gradient.visibility = if (isGradient) View.VISIBLE else View.GONE

            colorPill.colorName.text =
                viewHelper.getColorName(colorId)

            colorPill.clickCatcher.setOnClickListener {
                viewHelper.selectColor(colorId)
            }

            // An empty or unparseable color string gives 0, which as an ARGB int is fully
            // transparent. Parse failures are reported to Crashlytics rather than thrown.
            val parsedColor: Int = try {
                if (color.color.isNotEmpty()) {
                    Color.parseColor(color.color)
                } else
                    0
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                0
            }

            val themeHelper = ThemeHelper()
            val themeId = themeHelper.getWhichThemeIsActive(colorPillsContainer.context)

            colorPill.colorBackground.setBackgroundColor(parsedColor)

            // The swatch already holds parsedColor. A "clear" style is made transparent only when
            // the theme helper reports 2, and a "gradient" style draws into the separate gradient
            // image.
            when {
                color.colorStyle == "clear" && themeId == 2 -> {
                    colorPill.colorBackground.setBackgroundColor(Color.TRANSPARENT)
                }
                color.colorStyle == "gradient" -> {
                    setGradient(colorPillsContainer, color, parsedColor, colorPill)
                }
                else -> {
                    // use default background color
                }
            }

            colorPillsContainer.addView(colorPill.root)
        }

        // Only a non-null list is remembered, so after a null call the previous list stays stored.
        if (colors != null) {
            lastColorValues.clear()
            lastColorValues.addAll(colors)
        }
    }

    private fun setGradient(
        colorPillsContainer: ViewGroup,
        color: ColorAttribute,
        parsedColor: Int,
        colorPill: ColorFilterPillFragmentBinding
    ) {
        val gradientEdgeColor = R.color.colorPillGradientEdge.toColorInt(colorPillsContainer.context)
        val innerColor = R.color.white.toColorInt(colorPillsContainer.context)
        val gradient = GradientDrawable()
        gradient.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradient.shape = GradientDrawable.RECTANGLE
        // Silver gets five stops (edge, color, white, color, edge) for a lighter middle band. Any
        // other value gets three: edge, color, edge.
        gradient.colors =
            if (color.value == "silver")
                intArrayOf(
                    gradientEdgeColor,
                    parsedColor, innerColor,
                    parsedColor, gradientEdgeColor)
            else
                intArrayOf(gradientEdgeColor, parsedColor, gradientEdgeColor)

        colorPill.gradient.setImageDrawable(gradient)
    }

    /**
     * Unchecks every pill, then checks the pill whose tag equals each state's id. States whose id
     * matches no pill are skipped.
     */
    fun toggleColorPillSelectState(
        colorPillsContainer: ViewGroup,
        colorCheckboxStates: List<ColorPillFilterHelper.ColorFilterState>
    ) {

        colorPillsContainer.children.forEach {
            it.findViewById<CheckBox>(R.id.checkbox)?.isChecked = false
        }

        colorCheckboxStates.forEach {
            val colorPill = colorPillsContainer.children.firstOrNull { view ->
                view.tag == it.id
            }

            val colorPillCheckBox = colorPill?.findViewById<CheckBox>(R.id.checkbox)
            colorPillCheckBox?.isChecked = true
        }
    }

    fun reset() {
        // The next addColors call then redraws even if it receives the same colors.
        lastColorValues.clear()
    }
}
