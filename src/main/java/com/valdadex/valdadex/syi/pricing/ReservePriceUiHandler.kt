/*
 * Runs the reserve-price field the same way the buy-now handler runs its field, except that each
 * edit also passes the text to viewModel.updateReservePrice. The field only applies in auction
 * mode. Fixed-price mode hides its group, overlay and clear group, and showReservePriceInput
 * ignores requests while isAuction is false. Show and hide requests go through
 * viewModel.onShowReservationPriceInput, and the show call saves whether a reserve price is set.
 */
package com.valdadex.valdadex.syi.pricing

import android.text.TextUtils
import android.view.View

import com.valdadex.valdadex.databinding.SyiPricingFragmentBinding
import com.valdadex.valdadex.util.AmountInputFieldFormatter
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.extensions.afterTextChanged
import com.valdadex.valdadex.util.extensions.denominatorColor

class ReservePriceUiHandler(
        val binding: SyiPricingFragmentBinding,
        val viewModel: PricingViewModel
) : PriceUiHandler() {

    fun init(amountFormatter: AmountInputFieldFormatter) {
        binding.rezInput.addTextChangedListener(amountFormatter)

        // Update the denominator color depending on whether the input field has text.
        binding.rezInput.afterTextChanged { userText ->
            val text = userText.toString()
            binding.rezDenominator.denominatorColor(!TextUtils.isEmpty(text))
            // Every change to the text is pushed, including an empty string when the field is
            // emptied.
            viewModel.updateReservePrice(text)
        }
        // Applies the tint once for text already in the field, so it is right before any edit
        // happens.
        binding.rezDenominator.denominatorColor(!TextUtils.isEmpty(binding.rezInput.text))

        setInputListenersNow()
    }

    fun setIsAuction(isAuction: Boolean) {
        if (isAuction) {
            setAuctionUI()
        } else {
            setBuyNowUI()
        }
    }

    private fun setBuyNowUI() {
        // Leaving auction mode switches off a reserve field that holds text; an empty field keeps
        // its current flag.
        if (binding.rezInput.text.isNotEmpty()) {
            viewModel.onShowReservationPriceInput.value = false
        }
        binding.reservePriceSeparatorAndClearGroup.visibility = View.GONE
        binding.reservationPriceGroup.visibility = View.GONE
        binding.reservationPriceOverlay.visibility = View.GONE
    }

    private fun setAuctionUI() {
        // In auction mode only an empty reserve field is collapsed; a filled one stays shown.
        if (binding.rezInput.text.isEmpty()) {
            viewModel.onShowReservationPriceInput.value = false
        }
        binding.reservePriceSeparatorAndClearGroup.visibility = View.VISIBLE
        binding.reservationPriceGroup.visibility = View.VISIBLE
        binding.reservationPriceOverlay.visibility = View.VISIBLE
    }

    fun showReservePriceInput(showReservePriceInput: Boolean) {
        // Only an explicit false stops here; a null isAuction still carries on.
        if (viewModel.isAuction.value == false) return
        binding.reservationPriceOverlay.visibility = if (showReservePriceInput) View.GONE else View.VISIBLE
        viewModel.saveHasReservePrice(showReservePriceInput)
    }

    fun onReservePriceClicked() {
        viewModel.onShowReservationPriceInput.value = true

        // Focus and keyboard are posted 50 ms later, after the show request above has been set.
        binding.rezInput.handler.postDelayed({
            binding.rezInput.requestFocus()
            KeyboardUtils.showKeyboard(binding.rezInput)
        }, 50)
    }

    fun onReservePriceCleared() {
        // Unlike the buy-now clear, this does not remove the editor-action listener.
        binding.rezInput.clearFocus()
        KeyboardUtils.hideKeyboard(binding.rezInput)
        viewModel.onShowReservationPriceInput.value = false
    }

    fun onShowClearReservationPriceButton(isVisible: Boolean) {
        // True shows the clear group; false removes it from the layout.
        binding.reservePriceSeparatorAndClearGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setInputListeners() {
        // Re-attachment waits DELAY_ADD_INPUT_LISTENER (300 ms) instead of happening at once.
        binding.rezInput.postDelayed({ setInputListenersNow() }, DELAY_ADD_INPUT_LISTENER)
    }

    private fun setInputListenersNow() {
        binding.rezInput.setOnEditorActionListener(onEditorActionListener)
        binding.rezInput.onFocusChangeListener = onFocusChangeListener
    }

    override fun clearInputListeners() {
        binding.rezInput.setOnEditorActionListener(null)
        binding.rezInput.onFocusChangeListener = null
    }

    override fun handleExitField() {
        // nothing to do here
    }
}
