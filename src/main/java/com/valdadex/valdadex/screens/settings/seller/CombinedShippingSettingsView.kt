/*
 * Provides the seller's combined-shipping settings panel: an on/off switch, a two-button day
 * selector, a "read more" text and a shipping tag preview. Callers push state in through the
 * isCombinedShippingEnabled and days setters, and each setter updates its widgets and then redraws
 * the tag from both fields. User actions only go out through the three listener properties. A day
 * click reports 3 or 7 to onDaysChangeListener but does not change days itself, so the caller must
 * set days to move the selection.
 */
package com.valdadex.valdadex.screens.settings.seller

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.CombinedShippingTag
import com.valdadex.valdadex.components.ValdadexButtonGroup
import com.valdadex.valdadex.databinding.ViewCombinedShippingSettingsBinding
import com.valdadex.valdadex.util.extensions.makeNonClickableLinks
import com.valdadex.valdadex.util.extensions.safeCheck
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class CombinedShippingSettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: ViewCombinedShippingSettingsBinding

    // Click listeners

    var onSwitchChangeListener: ((compoundButton: CompoundButton?, checked: Boolean) -> Unit)? = null
    var onDaysChangeListener: ((newValue: Int) -> Unit)? = null
    var readMoreClickListener: (() -> Unit)? = null

    var isCombinedShippingEnabled: Boolean = false
        set(value) {
            field = value
            // The current onSwitchChangeListener is handed to safeCheck along with the new value.
            binding.combinedShippingSwitch.safeCheck(value, onSwitchChangeListener)
            // The day selector is hidden rather than cleared when the switch is off, so the last
            // days value stays and shows again once it is turned back on.
            binding.daysContainer.visibility = if (value) VISIBLE else GONE
            updateShippingTag()
        }

    /**
     * The default of -1 means no value has been set yet. In the setter, 3 and 7 select buttons 0
     * and 1, and any other value, including -1, falls back to button 0. For example, days = 5
     * highlights the 3-day button while the tag is given 5.
     */
    var days: Int = -1
        set(value) {
            field = value
            val selectedButton = when (value) {
                3 -> 0
                7 -> 1
                else -> 0
            }
            binding.daysSwitch.setSelectedButton(selectedButton)
            // Runs after field is assigned, because updateShippingTag reads days from the
            // property.
            updateShippingTag()
        }

    init {
        // Passing this as the parent attaches the inflated layout as children of this
        // LinearLayout.
        binding = ViewCombinedShippingSettingsBinding.inflate(LayoutInflater.from(context), this)
        this.orientation = VERTICAL

        bindToggleButtons()

        binding.readMoreText.setPreventDoubleClickListener {
            readMoreClickListener?.invoke()
        }

        binding.readMoreText.makeNonClickableLinks(context.getString(R.string.combined_shipping_settings_description_read_more_link))
    }

    private fun updateShippingTag() {
        // Both fields are read at call time, so the tag always reflects whichever setter ran last.
        val tagState = if (isCombinedShippingEnabled) CombinedShippingTag.ShippingTagState.EXPANDED else CombinedShippingTag.ShippingTagState.COMPACT
        binding.shippingTag.setDaysText(days)
        binding.shippingTag.setState(tagState)
    }

    /**
     * Not called during init, so from the moment this is called, changes to this layout's direct
     * children animate.
     */
    fun enableAnimations() {
        layoutTransition = LayoutTransition()
    }

    private fun bindToggleButtons() {
        val ctx = context ?: return

        // The order of these buttons must match the index mapping in the days setter, with index 0
        // for 3 days and index 1 for 7 days.
        binding.daysSwitch.addButton(
            object : ValdadexButtonGroup.BasicButton(
                R.string.combined_shipping_settings_days_button_1, true, ctx
            ) {
                override fun onClicked(): Boolean {
                    // The listener is looked up when the button is clicked, so it can be assigned
                    // after init and still be called.
                    onDaysChangeListener?.invoke(3)
                    return true
                }
            },
            object : ValdadexButtonGroup.BasicButton(
                R.string.combined_shipping_settings_days_button_2, false, ctx
            ) {
                override fun onClicked(): Boolean {
                    onDaysChangeListener?.invoke(7)
                    return true
                }
            }
        )
    }
}
