/*
 * Shows three shipping-price choices (a calculated integrated price, a user-typed price and free
 * shipping) and reports the user's picks as PriceType values through selectionChangedListener
 * instead of checking boxes itself. Which box is checked, which fields are visible and whether the
 * integrated price is struck through come only from render(PriceState). Render keeps the
 * previously rendered state so it can detect the first render and provider changes. Both lateinit
 * listeners must be assigned before a button is clicked or the edit field changes focus, and the
 * text and focus watchers are attached only at the first non-null render.
 */
package com.valdadex.valdadex.syi.shipping.components

import android.content.Context
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ViewShippingPriceBinding
import com.valdadex.valdadex.syi.shipping.bottomsheet.PriceState
import com.valdadex.valdadex.syi.shipping.bottomsheet.PriceType
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import java.util.concurrent.atomic.AtomicBoolean

class ShippingPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    companion object {
        private const val DISABLED_ALPHA = 0.2f
        private const val STRIKE_TRHOUGH_ALPHA = 0.3f
    }

    /**
     * The last rendered state, read by the button handler for lastUserDefinedPrice and by render
     * as the previous state.
     */
    private var priceState: PriceState? = null

    /**
     * Button clicks call this unguarded, so clicking before it is assigned throws; only the text
     * watcher checks isInitialized.
     */
    lateinit var selectionChangedListener: (PriceType) -> Unit
    lateinit var priceEditFocusChangeListener: (Boolean) -> Unit

    /**
     * getAndSet returns false only on the first call, so the watchers are attached exactly once
     * however often render runs.
     */
    private var isChangeListenersInitialized = AtomicBoolean(false)

    /**
     * Passing this as the parent attaches the inflated layout as this view's children; it is
     * declared above init so the bindings exist when the click handlers are set.
     */
    private val binding = ViewShippingPriceBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        binding.integratedButton.setPreventDoubleClickListener {
            selectionChangedListener(PriceType.Integrated)
        }
        binding.userDefinedButton.setPreventDoubleClickListener {
            onUserDefinedButtonClick()
        }
        // Returning false leaves the action unconsumed so default handling still runs; clearFocus
        // is posted so it happens after that, and it fires the focus listener with false.
        binding.userDefinedEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.root.handler.post {
                    binding.userDefinedEditText.clearFocus()
                }
            }
            false
        }
        binding.freeShippingButton.setPreventDoubleClickListener {
            selectionChangedListener(PriceType.FreeShipping)
        }
    }

    /**
     * Because these are attached before render's setText calls, text written by render also
     * reaches afterTextChanged and is reported again as a UserDefined selection.
     */
    private fun initChangeListeners() {
        binding.userDefinedEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onUserDefinedEditTextChange(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.userDefinedEditText.setOnFocusChangeListener {
                _, hasFocus -> priceEditFocusChangeListener(hasFocus)
        }
    }

    /**
     * Empty text maps to 0.0 and "12" maps to 12.0; text arriving before selectionChangedListener
     * is assigned is ignored.
     */
    private fun onUserDefinedEditTextChange(userDefinedPriceText: Editable?) {
        if (userDefinedPriceText == null || !this::selectionChangedListener.isInitialized) return

        val userDefinedPrice = if (userDefinedPriceText.isEmpty()) 0.0 else userDefinedPriceText.toString().toDouble()
        selectionChangedListener(PriceType.UserDefined(userDefinedPrice))
    }

    /**
     * Restores the last user price from the rendered state, or 0.0 if there is none, reports it,
     * fills the field, then focuses it and opens the keyboard.
     */
    private fun onUserDefinedButtonClick() {
        val userDefinedPrice = priceState?.lastUserDefinedPrice ?: 0.0
        selectionChangedListener.invoke(
            PriceType.UserDefined(
                userDefinedPrice
            )
        )
        updateUserDefinedText(userDefinedPrice)
        binding.userDefinedEditText.requestFocus()
        KeyboardUtils.showKeyboard(binding.userDefinedEditText)
    }

    /**
     * The argument only chooses between an empty field (exactly 0.0) and a filled one; the filled
     * text comes from priceState.lastUserDefinedPrice truncated to Int, so 12.9 shows "12".
     */
    private fun updateUserDefinedText(userDefinedPrice: Double) {
        val newUserDefinedPriceText = if (userDefinedPrice == 0.0) {
            ""
        } else {
            priceState?.lastUserDefinedPrice?.toInt().toString()
        }
        binding.userDefinedEditText.setText(newUserDefinedPriceText)
    }

    /**
     * A null state is ignored and leaves the stored state unchanged.
     */
    fun render(priceState: PriceState?) {
        if (priceState == null) return

        // The previous state is captured before being overwritten so the enabled renderer can
        // compare providers and detect the first render.
        if (!this.isChangeListenersInitialized.getAndSet(true)) {
            initChangeListeners()
        }
        val previousPriceState = this.priceState
        this.priceState = priceState

        when {
            priceState.isEnabled -> renderEnabledPrice(priceState, previousPriceState)
            !priceState.isEnabled -> renderDisabledPrice()
        }
    }

    /**
     * Every checkbox, the enabled flag and the strike-through are reset first, so each render
     * rebuilds the look from the state alone.
     */
    private fun renderEnabledPrice(priceState: PriceState, previousPriceState: PriceState?) {
        alpha = 1.0f
        setCheckboxesUnchecked()
        setCheckboxesEnabled(true)
        setIntegratedPriceStrikeThrough(false)

        val integratedPriceString = context.getString(R.string.syi_money, priceState.calculatedPrice)
        binding.integratedPriceText.text = integratedPriceString
        binding.freeShippingText.visibility = View.GONE
        binding.integratedStampsText.visibility = View.GONE
        // Stamps show only when a count is present; toInt truncates, so 2.7 gives 2, used both to
        // pick the plural form and as its argument.
        priceState.representedNumberOfStamps?.toInt()?.let {
            binding.integratedStampsText.text = resources.getQuantityString(R.plurals.shipping_stamps_count, it, it)
            binding.integratedStampsText.visibility = View.VISIBLE
        }

        // Also true on the first render, because a null previous state yields a null providerId,
        // unless the new providerId is null too.
        val isProviderUpdate =
            priceState.providerId != previousPriceState?.providerId

        if (priceState.priceType !is PriceType.UserDefined) {
            binding.userDefinedEditText.visibility = View.GONE
            binding.userDefinedCurrencyText.visibility = View.GONE
        }

        // The text is rewritten only on a provider change so an ordinary re-render does not
        // overwrite what the user typed.
        if (priceState.priceType is PriceType.UserDefined && isProviderUpdate) {
            val userDefinedPrice = (priceState.priceType as PriceType.UserDefined).price
            updateUserDefinedText(userDefinedPrice)
        }

        when (val priceType = priceState.priceType) {
            is PriceType.Integrated -> {
                binding.integratedCheckbox.isChecked = true
                hideKeyboard()
            }
            is PriceType.UserDefined -> {
                binding.userDefinedCheckbox.isChecked = true
                binding.userDefinedCurrencyText.visibility = View.VISIBLE
                binding.userDefinedEditText.visibility = View.VISIBLE
                setIntegratedPriceStrikeThrough(true)
                // While the user is editing, the text is left alone so typing and cursor position
                // are undisturbed.
                if (!priceState.isEditingPrice)
                    binding.userDefinedEditText.setText(priceState.lastUserDefinedPrice.toInt().toString())
                if (previousPriceState == null) {
                    // On the first render, move the cursor to the end of the shown price
                    binding.userDefinedEditText.setSelection(binding.userDefinedEditText.length())
                }
            }
            is PriceType.FreeShipping -> {
                binding.freeShippingCheckbox.isChecked = true
                binding.freeShippingText.visibility = View.VISIBLE
                setIntegratedPriceStrikeThrough(true)
                hideKeyboard()
            }
            is PriceType.Unselected -> {
            }
        }
        // Dims the currency label while editing and restores it otherwise, whatever the price
        // type.
        binding.userDefinedCurrencyText.alpha = if (priceState.isEditingPrice) STRIKE_TRHOUGH_ALPHA else 1f
    }

    /**
     * Clears both price texts and hides the user-defined widgets; the strike-through state is left
     * as it was.
     */
    private fun renderDisabledPrice() {
        alpha = DISABLED_ALPHA
        setCheckboxesUnchecked()
        setCheckboxesEnabled(false)
        binding.integratedPriceText.text = ""
        binding.integratedStampsText.text = ""
        binding.freeShippingText.visibility = View.GONE
        binding.userDefinedEditText.visibility = View.GONE
        binding.userDefinedCurrencyText.visibility = View.GONE
    }

    /**
     * The or and and-inv operations toggle only the strike-through bit, keeping the view's other
     * paint flags.
     */
    private fun setIntegratedPriceStrikeThrough(isStrikeThrough: Boolean) {
        if (isStrikeThrough) {
            binding.integratedPriceText.paintFlags = binding.integratedPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.integratedPriceText.alpha = STRIKE_TRHOUGH_ALPHA
            binding.integratedStampsText.alpha = STRIKE_TRHOUGH_ALPHA
        } else if (!isStrikeThrough) {
            binding.integratedPriceText.paintFlags =
                binding.integratedPriceText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            binding.integratedPriceText.alpha = 1f
            binding.integratedStampsText.alpha = 1f
        }
    }

    private fun setCheckboxesUnchecked() {
        binding.integratedCheckbox.isChecked = false
        binding.userDefinedCheckbox.isChecked = false
        binding.freeShippingCheckbox.isChecked = false
    }

    private fun setCheckboxesEnabled(boolean: Boolean) {
        binding.integratedCheckbox.isEnabled = boolean
        binding.userDefinedCheckbox.isEnabled = boolean
        binding.freeShippingCheckbox.isEnabled = boolean
    }

    /**
     * Forwards the number to the step counter view.
     */
    fun setStepCount(step: Int) {
        binding.stepCounter.setCount(step)
    }

    /**
     * Posted to the edit field's queue so the keyboard is hidden after the current render has run.
     */
    private fun hideKeyboard() {
        binding.userDefinedEditText.post {
            KeyboardUtils.hideKeyboard(binding.userDefinedEditText)
        }
    }

}
