/*
 * A labelled amount field built on an inflated SearchFieldBinding. XML attributes set the label,
 * the IME options and whether the clear control shows. The edit text feeds two watchers:
 * AmountTextWatcher, and a private ValueWatcher that reports the raw text through onValueChanged
 * and keeps the title's hint colour in step. Focus changes recolour the root, move the cursor to
 * the end and go out as FocusChangedEvent, while a tap on the frame layout hides the keyboard and
 * emits PriceClearEvent. Callers set the currency with setCurrencyExchange and the visibility with
 * setState; neither writes the field's text.
 */
package com.valdadex.valdadex.syi.pricing

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import app.core.AmountTextWatcher
import app.core.CurrencyFormatter
import app.core.KeyboardUtils
import app.data.CurrencyExchange
import app.extensions.applyInputType
import app.extensions.getThemedColor
import app.extensions.setDebouncedClickAction
import app.extensions.setHintStateColor
import app.pricing.ExtraItemState
import app.pricing.FocusChangedEvent
import app.pricing.PriceClearEvent
import app.pricing.PricingEffect
import app.resources2.StyleableAttrs
import app.ui.binding.SearchFieldBinding

class PriceInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseInputView(context, attrs, defStyleAttr) {

    /**
     * Registered before ValueWatcher, so TextView calls it first on every edit.
     */
    private val textWatcher = AmountTextWatcher(context)
    /**
     * Both callbacks are optional, and events raised while they are null are dropped.
     */
    var eventListener: ((PricingEffect) -> Unit)? = null
    var onValueChanged: ((String) -> Unit)? = null

    private val binding: SearchFieldBinding =
        SearchFieldBinding.inflate(LayoutInflater.from(context), this)

    init {
        isFocusableInTouchMode = true
        isFocusable = true
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.priceInputView)
        // A missing label falls back to an empty string, imeOptions defaults to 0 and the clear
        // control defaults to shown.
        val label = typedArray.getText(StyleableAttrs.label) ?: ""
        val imeOptions = typedArray.getInt(StyleableAttrs.imeOptions, 0)
        val closeVisible = typedArray.getBoolean(StyleableAttrs.showClearIcon, true)
        // The typed array is recycled only after every value has been copied into a local.
        typedArray.recycle()
        binding.editText.apply {
            // A fresh id per instance keeps several of these views on one screen from sharing the
            // inflated edit text id for saved state.
            id = generateViewId()
            setImeOptions(imeOptions)
            addTextChangedListener(textWatcher)
            // ValueWatcher keeps a reference to this view and reads onValueChanged each time it
            // fires, so a listener set after construction is still used.
            addTextChangedListener(ValueWatcher(binding, this@PriceInputView))
            setOnFocusChangeListener { _, hasFocus ->
                binding.root.setBackgroundColor(
                    binding.root.context.getThemedColor(hasFocus)
                )
                if (hasFocus) {
                    // Move the cursor to the end once the field has gained focus
                    postDelayed(
                        {
                            setSelection(text.length)
                        },
                        10
                    )
                }
                // Fires both when focus is gained and when it is lost, after the background colour
                // is updated.
                eventListener?.invoke(FocusChangedEvent(hasFocus))
            }
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_DONE
                ) {
                    clearFocus()
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // for Next or Done still runs after focus is cleared.
                return@setOnEditorActionListener false
            }
        }
        binding.subtitleText.text = label
        binding.frameLayout.setDebouncedClickAction {
            KeyboardUtils.hideKeyboard(binding.editText)
            // This view does not clear the text itself; the field empties only if whoever handles
            // PriceClearEvent changes it.
            eventListener?.invoke(PriceClearEvent)
        }
        binding.titleText.apply {
            // The starting hint colour matches whether the field already holds text, and
            // ValueWatcher updates it after each edit.
            setHintStateColor(!TextUtils.isEmpty(binding.editText.text))
            setOnClickListener {
                binding.editText.requestFocus()
            }
        }
        // The attribute only sets the starting visibility; setState later sets both views from
        // state.isCloseVisible.
        binding.imageView.visibility = if (closeVisible) View.VISIBLE else View.GONE
        binding.frameLayout.visibility = if (closeVisible) View.VISIBLE else View.GONE
    }

    fun getTextField() = binding.editText

    fun setCurrencyExchange(currencyExchange: CurrencyExchange) {
        binding.editText.applyInputType(currencyExchange)
        // The symbol comes from CurrencyFormatter.currencySymbol(), not from the passed exchange,
        // which only shapes the input type.
        binding.titleText.text = CurrencyFormatter.currencySymbol()
    }

    fun setLabel(text: String) {
        binding.subtitleText.text = text
    }

    /**
     * Applies visibility only; unlike the other pricing views, state.value is never pushed into
     * this field.
     */
    fun setState(state: ExtraItemState) {
        binding.root.visibility = if (state.isInputVisible) View.VISIBLE else View.GONE
        binding.imageView.visibility = if (state.isCloseVisible) View.VISIBLE else View.GONE
        binding.frameLayout.visibility = if (state.isCloseVisible) View.VISIBLE else View.GONE
    }

    private class ValueWatcher(
        private val binding: SearchFieldBinding,
        private val view: PriceInputView
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Runs in onTextChanged, so the listener receives the text after the edit but before
            // any afterTextChanged callbacks.
            view.onValueChanged?.invoke(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {
            // Empty text gives false and any content gives true.
            binding.titleText.setHintStateColor(!TextUtils.isEmpty(s))
        }
    }
}
