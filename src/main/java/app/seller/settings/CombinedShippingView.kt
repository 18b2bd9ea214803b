/*
 * A settings block that lets a seller turn combined shipping on and pick a window of 1, 3, 7 or 14
 * days, showing a shipping tag that reflects both choices. Two settable properties,
 * combinedShippingEnabled and days, drive the UI, and each setter ends in updateState so the tag
 * always matches the latest values. User actions are only reported outward through the three
 * listener properties: a day button reports its count but never writes days itself, so the host
 * must assign days back for the selection and tag to change.
 */
package app.seller.settings

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import app.extensions.makeBold
import app.extensions.setCheckedWithListener
import app.extensions.setDebouncedClickAction
import app.resources.R
import app.ui.binding.ShippingBinding
import com.valdadex.valdadex.components.ButtonGroup
import com.valdadex.valdadex.components.CombinedShippingTag

class CombinedShippingView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Inflating with this as parent attaches the layout's views as children of this LinearLayout.
     */
    private val binding = ShippingBinding.inflate(LayoutInflater.from(context), this)

    var onSwitchChangeListener: ((CompoundButton, Boolean) -> Unit)? = null
    var onDaysChangeListener: ((Int) -> Unit)? = null
    var readMoreClickListener: (() -> Unit)? = null

    /**
     * Besides setting the switch, hiding daysContainer when false means the day buttons are only
     * reachable while the feature is on.
     */
    var combinedShippingEnabled = false
        set(value) {
            field = value
            binding.combinedShippingSwitch.setCheckedWithListener(value, onSwitchChangeListener)
            binding.daysContainer.visibility = if (value) View.VISIBLE else View.GONE
            updateState()
        }

    /**
     * Starts at -1, which is not a supported value. The tag is not updated by this class until
     * either property is first assigned.
     */
    var days: Int = -1
        set(value) {
            field = value
            // The indexes follow the order the buttons are added in init, so the two must change
            // together. Any other value falls back to index 1, the three-day button: days = 5
            // selects three days, yet the tag still gets 5 through updateState.
            binding.buttonGroup.setSelectedButton(
                when (value) {
                    1 -> 0
                    3 -> 1
                    7 -> 2
                    14 -> 3
                    else -> 1
                }
            )
            updateState()
        }

    private inner class OneDayButton(context: Context, idRes: Int) :
        ButtonGroup.TextlessButton(idRes, false, context) {
        override fun getTextResId(): Int = R.string.combined_shipping_one_day

        /**
         * Returns true after reporting 1. The same pattern repeats in the three classes below with
         * 3, 7 and 14.
         */
        override fun onClick(): Boolean {
            onDaysChangeListener?.invoke(1)
            return true
        }
    }

    private inner class ThreeDaysButton(context: Context, idRes: Int) :
        ButtonGroup.TextlessButton(idRes, true, context) {
        override fun getTextResId(): Int = R.string.combined_shipping_three_days

        override fun onClick(): Boolean {
            onDaysChangeListener?.invoke(3)
            return true
        }
    }

    private inner class SevenDaysButton(context: Context, idRes: Int) :
        ButtonGroup.TextlessButton(idRes, false, context) {
        override fun getTextResId(): Int = R.string.combined_shipping_seven_days

        override fun onClick(): Boolean {
            onDaysChangeListener?.invoke(7)
            return true
        }
    }

    private inner class FourteenDaysButton(context: Context, idRes: Int) :
        ButtonGroup.TextlessButton(idRes, false, context) {
        override fun getTextResId(): Int = R.string.combined_shipping_14_days

        override fun onClick(): Boolean {
            onDaysChangeListener?.invoke(14)
            return true
        }
    }


    init {
        orientation = VERTICAL

        this.context?.let {
            // Adding order fixes the button indexes 0 to 3 that the days setter relies on.
            binding.buttonGroup.addButtons(
                OneDayButton(it, R.string.combined_shipping_one_day),
                ThreeDaysButton(it, R.string.combined_shipping_three_days),
                SevenDaysButton(it, R.string.combined_shipping_seven_days),
                FourteenDaysButton(it, R.string.combined_shipping_14_days)
            )
        }

        // The title is the headline and the read-more text joined by a space. The read-more part
        // is bolded by matching its string, and tapping anywhere on the title fires
        // readMoreClickListener.
        binding.titleView.apply {
            text = context.getString(R.string.combined_shipping_headline) +
                    " " +
                    context.getString(R.string.combined_shipping_read_more)
            setDebouncedClickAction {
                readMoreClickListener?.invoke()
            }
            makeBold(context.getString(R.string.combined_shipping_read_more))
        }
    }

    /**
     * Maps the switch to EXPANDED or COMPACT and passes the raw days value, including -1 or
     * unsupported counts, straight to the tag.
     */
    private fun updateState() {
        val state =
            if (combinedShippingEnabled) {
                CombinedShippingTag.ShippingTagState.EXPANDED
            } else {
                CombinedShippingTag.ShippingTagState.COMPACT
            }
        binding.shippingTag.apply {
            setDaysText(days)
            setState(state)
        }
    }

    /**
     * Must be called before toggling combinedShippingEnabled for the show and hide of
     * daysContainer to animate.
     */
    fun enableLayoutTransition() {
        layoutTransition = LayoutTransition()
    }
}
