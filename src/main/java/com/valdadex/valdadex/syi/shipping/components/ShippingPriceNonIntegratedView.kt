/*
 * Android view for picking a shipping price: either an amount the user types or free shipping.
 * Button clicks and typing report choices outward through the three lambda properties, and the
 * host passes a PriceStateNonIntegrated back into render. Render updates checkboxes, visibility,
 * the edit text, focus and keyboard, and keeps the state so the next call can detect a switch into
 * editing. Text and focus watchers are attached only on the first non-null render.
 */
package com.valdadex.valdadex.syi.shipping.components

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.valdadex.valdadex.databinding.ViewShippingPriceNonIntegratedBinding
import com.valdadex.valdadex.syi.shipping.bottomsheet.PriceStateNonIntegrated
import com.valdadex.valdadex.syi.shipping.bottomsheet.PriceType
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import java.util.concurrent.atomic.AtomicBoolean

class ShippingPriceNonIntegratedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    private val binding: ViewShippingPriceNonIntegratedBinding
    private var priceState = PriceStateNonIntegrated.empty()
    /**
     * getAndSet returns false only on its first call, so initChangeListeners runs once however
     * often render is called.
     */
    private val isChangeListenersInitialized = AtomicBoolean(false)
    /**
     * These lateinit lambdas throw if a click or focus change fires before they are assigned, so
     * the host must set them before the view is used.
     */
    lateinit var selectionChangedListener: (PriceType) -> Unit
    lateinit var addButtonClickListener: () -> Unit
    lateinit var priceEditFocusChangeListener: (Boolean) -> Unit

    init {
        binding = ViewShippingPriceNonIntegratedBinding
            .inflate(LayoutInflater.from(context), this)
        // Making the root focusable lets it take focus from the edit text when the keyboard is
        // hidden.
        binding.root.isFocusable = true
        binding.root.isFocusableInTouchMode = true

        binding.userDefinedButton.setOnClickListener {
            onUserDefinedButtonClick()
        }
        binding.freeShippingButton.setOnClickListener {
            selectionChangedListener(PriceType.FreeShipping)
        }
        binding.addPriceButton.setPreventDoubleClickListener {
            addButtonClickListener()
        }
        binding.userDefinedEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Clearing focus fires the focus listener with false. Returning false leaves the
                // event unconsumed, so the default Done handling still runs.
                binding.root.handler.post { binding.userDefinedEditText.clearFocus() }
            }
            false
        }
    }

    private fun initChangeListeners() {
        binding.userDefinedEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    onUserDefinedEditTextChange(s)
                }
            },
        )

        binding.userDefinedEditText.setOnFocusChangeListener { _, hasFocus ->
            priceEditFocusChangeListener(hasFocus)
        }
    }

    fun render(newPriceState: PriceStateNonIntegrated?) {
        if (newPriceState == null) return
        // The watchers attach before any setText below, so the text set here is reported back
        // through selectionChangedListener.
        if (!isChangeListenersInitialized.getAndSet(true)) initChangeListeners()

        val oldPriceState = priceState

        binding.addPriceButton.isVisible = newPriceState.isAddPriceButtonVisible
        binding.userDefinedCheckbox.isChecked = newPriceState.isUserDefinedCheckboxChecked()
        binding.freeShippingCheckbox.isChecked = newPriceState.isFreeShippingCheckboxChecked()

        binding.userDefinedCurrencyText.isVisible = newPriceState.isUserDefinedCheckboxChecked()
        binding.userDefinedEditText.isVisible =
            newPriceState.isEditingPrice || newPriceState.priceType is PriceType.UserDefined
        binding.freeShippingText.isVisible = newPriceState.priceType == PriceType.FreeShipping

        // The field is filled only on the switch into editing. For example, a last price of 12.7
        // shows "12", and 0 shows an empty field.
        if (newPriceState.isEditingPrice != oldPriceState.isEditingPrice &&
            newPriceState.isEditingPrice
        ) {
            val priceText = newPriceState.lastUserDefinedPrice.toInt()
                .let { if (it == 0) "" else it.toString() }
            binding.userDefinedEditText.setText(priceText)
            focusPriceEditText()
        }

        if (newPriceState.priceType is PriceType.UserDefined &&
            !newPriceState.isEditingPrice
        ) {
            // While not editing, the field shows the stored price truncated to an integer, and
            // this setText is echoed through the text watcher.
            binding.userDefinedEditText.setText(newPriceState.lastUserDefinedPrice.toInt().toString())
        }

        binding.userDefinedCurrencyText.alpha =
            if (newPriceState.isEditingPrice) CURRENCY_DISABLED_ALPHA else CURRENCY_ENABLED_ALPHA

        if (!newPriceState.isEditingPrice) hideKeyboard()

        // The state is saved last so the next render compares against what is now displayed.
        priceState = newPriceState
    }

    private fun focusPriceEditText() {
        binding.root.clearFocus()
        binding.userDefinedEditText.requestFocus()
        // Places the cursor after the existing digits.
        binding.userDefinedEditText.setSelection(binding.userDefinedEditText.length())
        KeyboardUtils.showKeyboard(binding.userDefinedEditText)
    }

    private fun hideKeyboard() {
        // Posted to run after pending focus and layout work. The root then takes focus away from
        // the edit text.
        binding.userDefinedEditText.post {
            KeyboardUtils.hideKeyboard(binding.userDefinedEditText)
            binding.root.requestFocus()
        }
    }

    private fun onUserDefinedButtonClick() {
        selectionChangedListener(priceState.lastUserDefinedPrice.let {
            // A stored price of 0.0 or less gives Unselected. Any positive value, such as 15.0,
            // reselects UserDefined(15.0).
            if (it > 0) PriceType.UserDefined(it) else PriceType.Unselected
        })
    }

    private fun onUserDefinedEditTextChange(s: CharSequence?) {
        // Text events that arrive before the host has assigned the listener are dropped.
        if (s == null || !::selectionChangedListener.isInitialized) return
        val price =
            s.length.let { if (it == 0) 0.0 else s.toString().toDouble() }
        selectionChangedListener(PriceType.UserDefined(price))
    }

    companion object {
        private const val CURRENCY_ENABLED_ALPHA = 1f
        /**
         * Dims the currency label while the price is being edited.
         */
        private const val CURRENCY_DISABLED_ALPHA = 0.3f
    }
}
