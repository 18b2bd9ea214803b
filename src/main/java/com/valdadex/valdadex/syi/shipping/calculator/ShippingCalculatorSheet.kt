/*
 * Shows a dialog where the user enters length, width, height and weight, converts the weight to
 * grams and asks the view model to calculate shipping suggestions. The view model is owned by the
 * parent fragment. The sheet reacts to its suggestions, progress and error streams. A non-empty
 * suggestion list opens ShippingSuggestionSheet with the same callback and dismisses this sheet,
 * while an empty list, a view model error or an input error from any of the four fields shows an
 * error dropdown.
 */
package com.valdadex.valdadex.syi.shipping.calculator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evdelix.toolkit.dropdown.DropdownCenter
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.DialogShippingCalculatorBinding
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import unnamed.trimTrailingZero

@AndroidEntryPoint
class ShippingCalculatorSheet : Hilt_ShippingCalculatorSheet() {


    companion object {

        const val TAG = "ShippingCalculatorSheetV2"

        /**
         * The callback is held in a plain field, not in fragment arguments, and is passed on to
         * ShippingSuggestionSheet when suggestions arrive.
         */
        fun newInstance(
            callback: Callback
        ): ShippingCalculatorSheet =
            ShippingCalculatorSheet().apply {
                this.callback = callback

            }
    }


    /**
     * Binds to an already inflated view, so onCreateView must inflate dialog_shipping_calculator
     * for these bindings to exist.
     */
    private val binding by viewBinding(DialogShippingCalculatorBinding::bind)

    /**
     * Scoped to the parent fragment, so this sheet needs a parent fragment and shares the instance
     * with anything else scoped to that same parent.
     */
    private val viewModel by viewModels<ShippingCalculatorViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Starts true to match the unit switch, whose grams button is created on; onCalculateClick
     * reads it to scale the weight.
     */
    private var isGrams = true

    private var callback: Callback? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        requireDialog().window?.setBackgroundDrawableResource(R.color.transparent)
        return inflater.inflate(R.layout.dialog_shipping_calculator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.unitSwitch.listener = object : ShippingCalculatorUnitSwitch.OnUnitClickListener {

            override fun onGramsClicked() {
                onGramsClick()
            }

            override fun onKilosClicked() {
                onKilosClick()
            }
        }
        binding.calculateButton.setPreventDoubleClickListener { onCalculateClick() }
        binding.cancelButton.setPreventDoubleClickListener { dismiss() }

        binding.height.onErrorListener = ::onInputError
        binding.width.onErrorListener = ::onInputError
        binding.weight.onErrorListener = ::onInputError
        binding.length.onErrorListener = ::onInputError

        binding.length.requestFocus()

        viewModel.clearData()

        viewModel.suggestions.observe(viewLifecycleOwner, ::onShippingSuggestions)

        viewModel.progressVisible.observe(viewLifecycleOwner, ::onProgressVisible)
        viewModel.errorMessageEvent.observe(viewLifecycleOwner, ::onErrorMessage)
    }

    fun onInputError(error: String) {
        val notice = NotificationDropdown
            .error()
            .apply(R.string.make_listing_shipping_calculator_title, error, getActivity())
        showNotice(notice)
    }

    private fun onProgressVisible(isProgressVisible: Boolean) {
        binding.progressBar.visibility = if (isProgressVisible) View.VISIBLE else View.GONE
        binding.calculateButton.visibility = if (isProgressVisible) View.GONE else View.VISIBLE
        // The blocker taken in onCalculateClick is released only when progress turns off.
        if (!isProgressVisible) {
            ActionBlocker.release()
        }
    }

    private fun onErrorMessage(errorMessage: Int?) {
        // A null value means there is no message and is ignored.
        val messageRes = errorMessage ?: return

        val notice = NotificationDropdown
            .error()
            .apply(R.string.make_listing_shipping_calculator_title, messageRes, getActivity())
        showNotice(notice)
    }

    override fun onStart() {
        super.onStart()
        // The dialog takes 90% of the screen width, e.g. 1080 px gives 972 px, and the full
        // height.
        val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
        requireDialog().window?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun onShippingSuggestions(suggestions: List<DraftShippingSelection>?) {
        // A null list shows nothing and leaves the progress state unchanged.
        if (suggestions == null) {
            return
        }
        binding.progressBar.visibility = View.GONE
        binding.calculateButton.visibility = View.VISIBLE
        if (suggestions.isNotEmpty()) {
            // success
            val sheet = ShippingSuggestionSheet.newInstance(callback)
            sheet.show(parentFragmentManager, "ShippingSuggestionSheetV2")
            KeyboardUtils.hideKeyboard(binding.root)
            dismiss()
        } else {
            // empty list
            val notice = NotificationDropdown
                .error()
                .apply(R.string.make_listing_shipping_calculator_title, R.string.make_listing_shipping_calculator_error_no_results, getActivity())
            showNotice(notice)
        }
    }

    fun showNotice(notice: NotificationDropdown) {
        DropdownCenter.getInstance().showDropdownIn(
            0L,
            false,
            getActivity(),
            notice,
            binding.root
        )
    }

    private fun onCalculateClick() {
        val height = binding.height.getDoubleValue()
        val width = binding.width.getDoubleValue()
        val length = binding.length.getDoubleValue()
        // Converts to grams: in kilo mode 2.5 becomes 2500.0, and in gram mode the value passes
        // through unchanged.
        val weight = binding.weight.getDoubleValue() * (if (isGrams) 1 else 1000)

        // Blocked before the request and released in onProgressVisible once progress hides.
        ActionBlocker.block()

        viewModel.onCalculateClick(
            widthValue = width,
            heightValue = height,
            lengthValue = length,
            weightValue = weight.toDouble()
        )
    }

    private fun onGramsClick() {
        binding.weight.clearInputFilter()

        // Empty or zero input is left alone; otherwise the kilo value is scaled and truncated,
        // e.g. 1.25 becomes "1250" and 0.0005 becomes "0".
        if (binding.weight.getDoubleValue() > 0) {
            binding.weight.setValue((binding.weight.getDoubleValue() * 1000).toInt().toString())
        }

        binding.weight.setUnitText(R.string.make_listing_shipping_calculator_unit_g)
        isGrams = true
    }

    private fun onKilosClick() {
        binding.weight.clearInputFilter()

        if (binding.weight.getDoubleValue() > 0) {
            // Divides by 1000.0, e.g. 1250 becomes 1.25, and its string form goes through
            // trimTrailingZero before being set.
            binding.weight.setValue((binding.weight.getDoubleValue() / 1000.0).toString().trimTrailingZero())
        }

        binding.weight.setUnitText(R.string.make_listing_shipping_calculator_unit_kg)
        isGrams = false
    }

    interface Callback {
        fun onShippingSuggestionSelected(selection: DraftShippingSelection)
    }
}
