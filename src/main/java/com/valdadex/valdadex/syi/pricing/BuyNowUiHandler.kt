/*
 * Drives the buy-now price field on the pricing screen. It formats typed amounts and tints the
 * denominator by whether the field has text. Show and hide requests go through
 * viewModel.onShowBuyNowInput, and showBuyNowInput applies each result to the overlay and saves it
 * to the view model. The focus and editor-action listeners come from PriceUiHandler: init attaches
 * them at once, and later re-attachment is delayed.
 */
package com.valdadex.valdadex.syi.pricing

import android.text.TextUtils
import android.view.View

import com.valdadex.valdadex.databinding.SyiPricingFragmentBinding
import com.valdadex.valdadex.util.AmountInputFieldFormatter
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.extensions.afterTextChanged
import com.valdadex.valdadex.util.extensions.denominatorColor

class BuyNowUiHandler(
        val binding: SyiPricingFragmentBinding,
        val viewModel: PricingViewModel
) : PriceUiHandler() {

    fun init(amountFormatter: AmountInputFieldFormatter) {

        binding.buyNowPriceInput.addTextChangedListener(amountFormatter)

        // Update the denominator color depending on whether the input field has text.
        binding.buyNowPriceInput.afterTextChanged { text ->
            binding.buyNowDenominator.denominatorColor(!TextUtils.isEmpty(text))
        }

        // Sets the tint once for whatever text the field already holds, so it is right before any
        // edit happens.
        binding.buyNowDenominator.denominatorColor(!TextUtils.isEmpty(binding.buyNowPriceInput.text))

        setInputListenersNow()
    }

    fun showBuyNowInput(showBuyNowInput: Boolean) {

        // True hides the overlay so the input can be used; false covers the input again.
        binding.buyNowOverlay.visibility = if (showBuyNowInput) View.GONE else View.VISIBLE
        viewModel.saveHasBuyNowPrice(showBuyNowInput)
    }

    fun setIsAuction(isAuction: Boolean) {

        if (isAuction) {
            setAuctionUI()
        } else {
            setBuyNowUI()
        }
    }

    private fun setBuyNowUI() {

        // In fixed-price mode the buy-now input is always requested, and the separator and clear
        // button are removed from the layout.
        viewModel.onShowBuyNowInput.value = true
        binding.separatorAndClearGroup.visibility = View.GONE
    }

    private fun setAuctionUI() {

        // In auction mode a filled-in buy-now price stays shown; only an empty field is collapsed.
        if (binding.buyNowPriceInput.text.isEmpty()) {
            viewModel.onShowBuyNowInput.value = false
        }
        binding.separatorAndClearGroup.visibility = View.VISIBLE
    }

    fun onBuyNowClick() {

        viewModel.onShowBuyNowInput.value = true

        // Focus and keyboard are posted 50 ms later, after the show request above has been set,
        // rather than applied at once.
        binding.buyNowPriceInput.handler.postDelayed({
            binding.buyNowPriceInput.requestFocus()
            KeyboardUtils.showKeyboard(binding.buyNowPriceInput)
        }, 50L)
    }

    fun onClear() {

        binding.buyNowPriceInput.clearFocus()
        // Only the editor-action listener is removed here; the focus listener stays attached.
        binding.buyNowPriceInput.setOnEditorActionListener(null)
        KeyboardUtils.hideKeyboard(binding.buyNowPriceInput)
        viewModel.onShowBuyNowInput.value = false
    }

    override fun setInputListeners() {
        // Re-attachment waits DELAY_ADD_INPUT_LISTENER (300 ms) instead of happening at once.
        binding.buyNowPriceInput.postDelayed({ setInputListenersNow() }, DELAY_ADD_INPUT_LISTENER)
    }

    private fun setInputListenersNow() {
        binding.buyNowPriceInput.setOnEditorActionListener(onEditorActionListener)
        binding.buyNowPriceInput.onFocusChangeListener = onFocusChangeListener

    }

    override fun clearInputListeners() {
        binding.buyNowPriceInput.setOnEditorActionListener(null)
        binding.buyNowPriceInput.onFocusChangeListener = null
    }

    override fun handleExitField() {
        // nothing to do here
    }
}
