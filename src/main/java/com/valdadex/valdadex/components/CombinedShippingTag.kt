/*
 * Displays a shipping tag in one of four looks, chosen from an XML attribute or by setState, and
 * fills its detail line with a pluralised day count.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ListRowBinding
import app.extensions.dpToPx
import app.extensions.resolveColor
import app.resources2.DrawableRefs
import app.resources2.ResourceIdsMain
import app.resources2.StyleResourceIds
import app.resources2.StyleableAttrs

class CombinedShippingTag(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    private val binding = ListRowBinding.inflate(LayoutInflater.from(context), this)

    init {
        context.obtainStyledAttributes(attributeSet, StyleableAttrs.combinedShippingTag).apply {
            with(ShippingTagState.values()) {
                // The attribute holds the enum ordinal; an unset attribute reads as 0 and gives
                // ICON, and an out-of-range value also falls back to ICON.
                setState(getOrElse(getInt(StyleableAttrs.combinedShippingTagState, 0)) { ShippingTagState.ICON })
            }
            // Releases the TypedArray once the state has been read.
            recycle()
        }
    }

    /** Drops the touch ripple drawn over the tag (the listing preview shows it without one). */
    fun disableRippleEffect() {
        foreground = null
        binding.container.foreground = null
    }

    fun setDaysText(days: Int) {
        // days serves both as the plural quantity and as the format argument, so 1 selects the
        // singular form and inserts 1.
        binding.detailText.text = resources.getQuantityString(StyleResourceIds.combinedShippingDays, days, days)
    }

    fun setState(state: ShippingTagState) {
        binding.apply {
            // The title appears for COMPACT and EXPANDED, the detail line only for EXPANDED.
            titleText.visibility =
                if (state in listOf(ShippingTagState.COMPACT, ShippingTagState.EXPANDED)) View.VISIBLE else View.GONE
            detailText.visibility = if (state == ShippingTagState.EXPANDED) View.VISIBLE else View.GONE

            container.setBackgroundColor(when (state) {
                // Color 0 is fully transparent, so ICON and BADGE have no container fill.
                ShippingTagState.ICON, ShippingTagState.BADGE -> 0
                else -> ResourceIdsMain.inactive.resolveColor(context)
            })

            // Only BADGE gets 2dp side padding and the badge drawable around the icon; every other
            // state clears the background with resource 0.
            val padding = when (state) { ShippingTagState.BADGE -> dpToPx(2); else -> 0 }
            iconView.setPadding(padding, 0, padding, 0)

            iconView.setBackgroundResource(when (state) {
                ShippingTagState.BADGE -> DrawableRefs.badgeBackground
                else -> 0
            })
        }
    }


    enum class ShippingTagState {
        ICON, BADGE, COMPACT, EXPANDED
    }
}
