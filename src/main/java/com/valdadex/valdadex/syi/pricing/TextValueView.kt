/*
 * A read-only labelled value row. The label comes from XML attributes, setState sets the value
 * text and the visibility of the row and its clear controls, and a tap on the clear target emits
 * TextValueClearEvent through eventListener. Nothing is read back from the row, so the last state
 * passed in is all it shows.
 */
package com.valdadex.valdadex.syi.pricing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.setDebouncedClickAction
import app.pricing.ExtraItemState
import app.pricing.PricingEvent
import app.pricing.TextValueClearEvent
import app.resources2.StyleableAttrs
import app.ui.binding.TextValueBinding

class TextValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: TextValueBinding =
        TextValueBinding.inflate(LayoutInflater.from(context), this)
    var eventListener: ((PricingEvent) -> Unit)? = null

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.textValueView
        )
        val label = typedArray.getText(StyleableAttrs.label) ?: ""
        typedArray.recycle()
        binding.valueText.apply {
            // Gives each instance's value text its own id, so repeated rows do not share the
            // inflated id.
            id = View.generateViewId()
        }
        binding.titleText.text = label
        binding.clearTouchTarget.setDebouncedClickAction {
            // The row does not blank its own value; it changes only when a new state arrives.
            eventListener?.invoke(TextValueClearEvent)
        }
    }

    fun setState(state: ExtraItemState) {
        // Hiding the root hides all of the inflated content, and the icon and its touch target are
        // toggled together so a hidden icon cannot be tapped.
        binding.root.visibility = if (state.isInputVisible) View.VISIBLE else View.GONE
        binding.clearIcon.visibility = if (state.isCloseVisible) View.VISIBLE else View.GONE
        binding.clearTouchTarget.visibility = if (state.isCloseVisible) View.VISIBLE else View.GONE
        // Written every time, unlike TextInputView, because no change listener is attached here
        // that could echo the value back.
        binding.valueText.text = state.value
    }
}
