/*
 * A labelled free-text field. It reports each text change as a TextInputChange and a tap on the
 * clear target as TextClearEvent, both through one eventListener, and takes its visibility and
 * text back from ExtraItemState in setState. The label comes from XML attributes, and Next or Done
 * on the keyboard only drops focus. setState writes the text only when it differs, so a value
 * echoed back from the listener's handler does not trigger another change event.
 */
package com.valdadex.valdadex.syi.pricing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.addAfterTextChangedListener
import app.extensions.setDebouncedClickAction
import app.extensions.setSelectableBackground
import app.pricing.ExtraItemState
import app.pricing.InputChange
import app.pricing.TextClearEvent
import app.pricing.TextInputChange
import app.resources2.StyleableAttrs
import app.ui.binding.TextInputBinding

class TextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: TextInputBinding =
        TextInputBinding.inflate(LayoutInflater.from(context), this)
    var eventListener: ((InputChange) -> Unit)? = null

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.textInputView
        )
        val label = typedArray.getText(StyleableAttrs.textInputLabel) ?: ""
        typedArray.recycle()
        binding.editText.apply {
            id = View.generateViewId()
            addAfterTextChangedListener { text ->
                eventListener?.invoke(TextInputChange(text?.toString()))
            }
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_DONE
                ) {
                    clearFocus()
                }
                return@setOnEditorActionListener false
            }
        }
        binding.titleText.text = label
        binding.clearTouchTarget.setDebouncedClickAction {
            // Nothing is cleared here; the field empties only when a later setState brings a new
            // value.
            eventListener?.invoke(TextClearEvent)
        }
        setSelectableBackground()
    }

    fun setState(state: ExtraItemState) {
        binding.root.visibility = if (state.isInputVisible) View.VISIBLE else View.GONE
        binding.clearIcon.visibility = if (state.isCloseVisible) View.VISIBLE else View.GONE
        binding.clearTouchTarget.visibility = if (state.isCloseVisible) View.VISIBLE else View.GONE
        // Comparing first breaks the echo: setText would fire the after-text listener and emit
        // another TextInputChange. For example, if the field holds 12 and state.value is 12,
        // nothing is set; if state.value is 15, the field is set once and a TextInputChange with
        // 15 follows.
        if (binding.editText.text.toString() != state.value) {
            binding.editText.setText(state.value)
        }
    }
}
