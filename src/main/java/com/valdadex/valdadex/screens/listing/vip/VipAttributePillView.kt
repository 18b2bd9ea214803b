/*
 * Renders one attribute value as a pill with a label and an optional color swatch, and reports
 * taps to an AttrPillClickListener along with the stored search refinement type. The attribute
 * overload of setValue stores the AttributeValue and, for color attributes, paints the swatch
 * through setColor. The string overload only shows a condition label and stores no attribute, so
 * taps on such pills report nothing. setPreviewMode turns the pill into a static display by
 * dropping the click listener and the touch background.
 */
package com.valdadex.valdadex.screens.listing.vip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat

import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.VipAttributePillBinding
import com.valdadex.valdadex.models.attributes.AttributeValue
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import app.extensions.toColorInt
import com.valdadex.valdadex.util.theme.ThemeHelper

class VipAttributePillView(context: Context) : LinearLayout(context), View.OnClickListener {

    /**
     * Inflated without attaching, so init can add the root itself with wrap-content parameters.
     */
    private val binding = VipAttributePillBinding
        .inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, false)
    private lateinit var attributeValue: AttributeValue
    private var conditionValue: String? = null
    private var attrPillClickListener: AttrPillClickListener? = null
    private var searchRefinementType = ""

    init {
        addView(binding.root, ParamBuilder.lin().wrapped().build())
        // The whole pill, not just the inflated content, receives clicks, which reach onClick
        // through the double-click guard.
        setPreventDoubleClickListener(this)
    }

    /**
     * isColor decides whether the swatch is shown and painted; when false the swatch is hidden,
     * and any earlier paint on it stays.
     */
    fun setValue(attributeValue: AttributeValue, isColor: Boolean) {
        this.attributeValue = attributeValue
        binding.color.visibility = if (isColor) View.VISIBLE else View.GONE
        binding.value.text = attributeValue.displayName
        binding.value.setTextColor(ResourcesCompat.getColor(resources, R.color.appAttributeText, context.theme))

        if (isColor) {
            setColor()
        }
    }

    fun setValue(conditionValue: String) {
        this.conditionValue = conditionValue
        binding.color.visibility = View.GONE
        binding.value.text = conditionValue
    }

    /**
     * Requires attributeValue to be set first, since reading the lateinit property otherwise
     * throws. Styles are matched case-insensitively against the enum names, and an unmatched style
     * leaves the swatch as it was. PLAIN and GRADIENT parse attributeValue.color with
     * Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
     */
    fun setColor() {
        when {
            ColorStyle.PLAIN.toString().equals(attributeValue.colorStyle, true) -> {
                val parsedColor = Color.parseColor(attributeValue.color)
                binding.color.setBackgroundColor(parsedColor)
                // Clears any image left from an earlier MULTI or GRADIENT drawable, so only the
                // plain background shows.
                binding.color.setImageResource(0)
            }
            ColorStyle.CLEAR.toString().equals(attributeValue.colorStyle, true) -> {
                // When ThemeHelper returns 2, the swatch gets a framed white drawable; any other
                // value gets a solid white background.
                if (ThemeHelper().getWhichThemeIsActive(context) == 2) {
                    binding.color.setBackgroundResource(R.drawable.bg_white_frame)
                } else {
                    binding.color.setBackgroundColor(R.color.appDefinedWhite.toColorInt(context))
                }
            }
            ColorStyle.MULTI.toString().equals(attributeValue.colorStyle, true) -> {
                binding.color.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_multicolor, context.theme))
            }
            ColorStyle.GRADIENT.toString().equals(attributeValue.colorStyle, true) -> {
                val parsedColor = Color.parseColor(attributeValue.color)
                setGradient(attributeValue, parsedColor, binding.color)
            }
        }
    }

    /**
     * Builds a linear gradient that fades from the edge color into the parsed color and back out;
     * with no positions given, the stops are spread evenly. For id "silver", five stops sit at 0,
     * 0.25, 0.5, 0.75 and 1, with white in the middle; other ids get three stops at 0, 0.5 and 1.
     */
    private fun setGradient(attribute: AttributeValue, parsedColor: Int, imageView: ImageView) {
        val transColor = ResourcesCompat.getColor(resources, R.color.colorPillGradientEdge, context?.theme)
        val whiteColor = ResourcesCompat.getColor(resources, R.color.appDefinedWhite, context?.theme)
        val colors: IntArray
        val gradientDrawable = GradientDrawable()
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        if (attribute.id == "silver") {
            colors = intArrayOf(transColor, parsedColor, whiteColor, parsedColor, transColor)
        } else {
            colors = intArrayOf(transColor, parsedColor, transColor)
        }
        gradientDrawable.colors = colors
        imageView.setImageDrawable(gradientDrawable)
    }

    fun setAttrPillClickListener(attrPillClickListener: AttrPillClickListener?) {
        this.attrPillClickListener = attrPillClickListener
    }

    fun setSearchRefinementType(searchRefinementType: String) {
        this.searchRefinementType = searchRefinementType
    }

    /**
     * Only pills filled through the attribute overload of setValue report taps;
     * searchRefinementType is empty unless setSearchRefinementType was called.
     */
    override fun onClick(v: View?) {
        if (this::attributeValue.isInitialized) {
            if (attrPillClickListener != null) attrPillClickListener!!.onAttributeClicked(searchRefinementType, attributeValue)
        }

    }

    /**
     * Swaps the container background for the plain pill drawable.
     */
    fun removeRippleEffect() {
        binding.pillContainer.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_value_pill, context.theme)
    }

    /**
     * After this, taps do nothing, because the click listener is removed.
     */
    fun setPreviewMode() {
        binding.value.setTextColor(ResourcesCompat.getColor(resources, R.color.appText, context.theme))
        setOnClickListener(null)
        removeRippleEffect()
    }

    enum class ColorStyle {
        PLAIN, MULTI, GRADIENT, CLEAR
    }

    interface AttrPillClickListener {
        fun onAttributeClicked(searchRefinementType: String, attributeValue: AttributeValue)
    }
}
