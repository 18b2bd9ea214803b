/*
 * Drives the opening-bid part of the pricing screen. It switches between a group of preset bid
 * buttons and a free-text amount field, and copies the typed amount into viewModel.openingBidValue
 * when the field is left. init must run first: it attaches the amount formatter and a watcher that
 * tints the denominator, then attaches the editor-action and focus listeners straight away.
 * clearInputListeners detaches those listeners, and setInputListeners reattaches them after
 * DELAY_ADD_INPUT_LISTENER. handleExitField does nothing when isAuction is false.
 */
package com.valdadex.valdadex.syi.pricing

import android.view.View
import com.valdadex.valdadex.databinding.SyiPricingFragmentBinding
import com.valdadex.valdadex.util.AmountInputFieldFormatter
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.extensions.afterTextChanged
import com.valdadex.valdadex.util.extensions.denominatorColor

/**
 * Manages the user experience for choosing an opening bid, if this listing is an auction
 */
class StartingBidUiHandler(
    val binding: SyiPricingFragmentBinding,
    val viewModel: PricingViewModel,
) : PriceUiHandler() {

    /** Add starting bid value formatting */
    fun init(amountFormatter: AmountInputFieldFormatter) {

        binding.openingBidInput.addTextChangedListener(amountFormatter)
        // Colour the denominator depending on whether field is empty
        binding.openingBidInput.afterTextChanged {
            binding.openingDenominator.denominatorColor(!it.isNullOrEmpty())
        }
        // Sets the starting tint for text already in the field, since the watcher only reacts to
        // later edits.
        binding.openingDenominator.denominatorColor(!binding.openingBidInput.text.isNullOrEmpty())
        // Attaches the listeners at once, without the post delay that setInputListeners uses.
        setInputListenersNow()
    }

    private fun displayStartingBidInput() {
        binding.openingBidInput.visibility = View.VISIBLE
    }

    private fun hideStartingBidInput() {
        binding.openingBidInput.visibility = View.GONE
    }

    /**
     * This and hideStartingBidButtons always set the buttons group and the input group to opposite
     * visibilities.
     */
    private fun displayStartingBidButtons() {
        binding.openingBidButtonsGroup.visibility = View.VISIBLE
        binding.openingBidInputGroup.visibility = View.GONE
    }

    private fun hideStartingBidButtons() {
        binding.openingBidButtonsGroup.visibility = View.GONE
        binding.openingBidInputGroup.visibility = View.VISIBLE
    }

    /** Hide or display the opening bid row (label and value) */
    fun showOpeningBidRow(showOpeningBidRow: Boolean) {
        if (showOpeningBidRow) {
            displayStartingBidButtons()
            binding.openingBidGroup.visibility = View.VISIBLE
            binding.openingBidInputGroup.visibility = View.GONE
        } else {
            hideStartingBidButtons()
            binding.openingBidGroup.visibility = View.GONE
            // Undoes the input-group visibility that hideStartingBidButtons just set, so the whole
            // row ends up hidden.
            binding.openingBidInputGroup.visibility = View.GONE
        }
    }

    fun showOpeningBidInput(showOpeningBidInput: Boolean) {
        if (showOpeningBidInput) {
            hideStartingBidButtons()
        } else {
            displayStartingBidButtons()
        }
    }

    /**
     * The field itself is made visible again, because handleExitField may have set it to GONE.
     */
    fun onSelectCustomStartingBid() {
        hideStartingBidButtons()
        displayStartingBidInput()
        binding.openingBidInput.requestFocus()
        KeyboardUtils.showKeyboard(binding.openingBidInput)
    }

    /** Add the editor action and focus listeners to the input field after a short delay */
    override fun setInputListeners() {
        binding.openingBidInput.postDelayed({ setInputListenersNow() }, DELAY_ADD_INPUT_LISTENER)
    }

    private fun setInputListenersNow() {
        binding.openingBidInput.setOnEditorActionListener(onEditorActionListener)
        binding.openingBidInput.setOnFocusChangeListener(onFocusChangeListener)
    }

    /** Remove the listeners from the input field */
    override fun clearInputListeners() {
        binding.openingBidInput.setOnEditorActionListener (null)
        binding.openingBidInput.setOnFocusChangeListener (null)
    }

    override fun handleExitField() {
        // A null isAuction value falls into the else branch and is treated like true.
        when (viewModel.isAuction.value) {
            false -> {
                return
            }
            else -> {
                // Reset input if it's empty
                if (binding.openingBidInput.text.isNullOrEmpty()) {
                    hideStartingBidInput()
                    displayStartingBidButtons()
                } else {
                    // Stores the field text as it currently reads, as a String.
                    viewModel.openingBidValue.value = binding.openingBidInput.text.toString()
                }
            }
        }
    }
}
