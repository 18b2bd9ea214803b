/*
 * Shows a bottom sheet for changing the shipping price of one purchase, whose id travels in the
 * fragment arguments. setBinding inflates the layout and sends list taps, the clear button and
 * every text edit to the view model. setup then binds each state field to a handler that updates
 * one part of the view, and shows network responses as dropdown notifications. The handlers read
 * binding, so they depend on setBinding having assigned _binding first.
 */
package com.valdadex.valdadex.screens.selling.sold.changeshipping

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheet
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.DialogChangeShippingPriceBinding
import com.valdadex.valdadex.screens.selling.sold.changeshipping.entities.PurchaseShippingOptionV2
import com.valdadex.valdadex.syi.shipping.ShippingUtil
import com.valdadex.valdadex.util.KeyboardToggleListener
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.KeyboardWatcher
import com.valdadex.valdadex.util.extensions.denominatorColor
import com.valdadex.valdadex.util.extensions.expand
import com.valdadex.valdadex.util.extensions.scrollToBottom
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChangeShippingPriceBottomSheet : Hilt_ChangeShippingPriceBottomSheet(), KeyboardToggleListener {

    companion object {
        const val ARG_PURCHASE_ID = "ARG_PURCHASE_ID"
        /**
         * Storing the id in arguments rather than a field keeps it across fragment re-creation; a
         * null id is stored as null.
         */
        fun newInstance(purchaseId: String?) =
            ChangeShippingPriceBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_PURCHASE_ID, purchaseId)
                }
            }
    }

    /**
     * Handed to setKeyboardWatcher at the start of setup.
     */
    @Inject
    lateinit var watcher: KeyboardWatcher

    override val viewModel: ChangeShippingPriceViewModel by viewModels()
    /**
     * Each tapped row's option goes straight to onSelected; the same view model method also
     * receives null from the clear button.
     */
    private val adapter = ChangeShippingPriceAdapter { viewModel.onSelected(it) }

    override fun setBinding() {
        DialogChangeShippingPriceBinding.inflate(inflater).let {
            it.changeShippingPriceRecycler.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@ChangeShippingPriceBottomSheet.adapter
            }
            // Passing null deselects the option; editShippingOption then shows the list again and
            // empties the field.
            it.changeShippingPriceClear.setPreventDoubleClickListener {
                viewModel.onSelected(null)
            }
            it.changeShippingPriceEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Fires on every change, including the setText("") in editShippingOption, so
                // clearing the selection also sends "" to onInput.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onInput(s.toString())
                }
            })
            // Assigned last, after all listeners are attached, so later code sees a fully wired
            // binding.
            _binding = it
        }
    }

    override fun setup() {
        setKeyboardWatcher(watcher)

        setTitle(getString(R.string.change_shipping_price_title))
        setPositiveButton(getString(R.string.misc_edit))

        viewModel.run {
            // Each state field is bound to its own handler, so every handler changes only the
            // views tied to that field.
            selectObserve(ChangeShippingPriceState::itemsLabel).observe(
                viewLifecycleOwner,
                ::setItemsLabel
            )
            selectObserve(ChangeShippingPriceState::itemsDescription).observe(
                viewLifecycleOwner,
                ::setItemsDescription
            )
            selectObserve(ChangeShippingPriceState::shippingLabel).observe(
                viewLifecycleOwner,
                ::setShippingLabel
            )
            selectObserve(ChangeShippingPriceState::shippingDescription).observe(
                viewLifecycleOwner,
                ::setShippingDescription
            )
            selectObserve(ChangeShippingPriceState::shippingDescriptionCrossedOut).observe(
                viewLifecycleOwner,
                ::crossOutShippingDescription
            )
            selectObserve(ChangeShippingPriceState::options).observe(
                viewLifecycleOwner,
                ::setShippingOptions
            )
            selectObserve(ChangeShippingPriceState::selectedOption).observe(
                viewLifecycleOwner,
                ::editShippingOption
            )
            selectObserve(ChangeShippingPriceState::input).observe(
                viewLifecycleOwner,
                ::onInputChanged
            )
            selectObserve(ChangeShippingPriceState::working).observe(
                viewLifecycleOwner,
                ::onWorking
            )
            selectObserve(ChangeShippingPriceState::shouldDismiss).observe(
                viewLifecycleOwner,
                ::onDismiss
            )
            // Responses arrive separately from the state fields and only drive notifications, not
            // the views.
            networkResponse.observe(viewLifecycleOwner, ::onResponse)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs after the base cancel handling, when the sheet is cancelled, for example by the
        // back button.
        viewModel.onCancel()
    }

    private fun setItemsLabel(itemsText: String?) {
        binding.changeShippingItemsLabel.run {
            // Only null hides the label; an empty string leaves it visible with no text.
            visibility = if (itemsText == null) View.GONE else View.VISIBLE
            text = itemsText
        }
    }

    private fun setItemsDescription(itemsText: String?) {
        binding.changeShippingItemsText.run {
            visibility = if (itemsText == null) View.GONE else View.VISIBLE
            text = itemsText
        }
    }

    private fun setShippingLabel(text: String?) {
        binding.changeShippingPriceLabel.run {
            this.text = text
        }
    }

    private fun setShippingDescription(text: String?) {
        binding.changeShippingPriceText.text = text
    }

    private fun crossOutShippingDescription(crossOut: Boolean) {
        binding.changeShippingPriceText.run {
            // Sets or clears only the strike-through bit and keeps the others, so a view that was
            // already underlined stays underlined in both cases.
            paintFlags = if (crossOut) {
                paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }
    }

    private fun setShippingOptions(options: List<PurchaseShippingOptionV2>?) {
        // A null list is shown as an empty list.
        adapter.setData(options.orEmpty())
        // In landscape the sheet is expanded, and the scroll is posted so it runs after the new
        // rows are laid out.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            expand()
            binding.root.run {
                post {
                    scrollToBottom()
                }
            }
        }
    }

    private fun editShippingOption(purchaseShippingOption: PurchaseShippingOptionV2?) {
        // The list and the single chosen-option panel are never visible together: null shows the
        // list, any option shows the panel.
        binding.changeShippingPriceRecycler.isVisible =
            purchaseShippingOption == null
        binding.changeShippingPriceOption.isVisible =
            purchaseShippingOption != null
        // -1 means no logo resource. The option's name is shown as text instead, and the image is
        // hidden.
        val image = ShippingUtil.getLogoResId(purchaseShippingOption?.provider)
        if (image != -1) {
            binding.changeShippingPriceImage.run {
                isVisible = true
                setImageResource(image)
            }
            binding.changeShippingPriceName.isGone =
                true
        } else {

            binding.changeShippingPriceName.run {
                isVisible =
                    true
                text = purchaseShippingOption?.name
            }
            binding.changeShippingPriceImage.isGone =
                true
        }

        binding.changeShippingPriceEdit.run {
            // Clearing the text here also sends "" to the view model through the watcher. With no
            // option selected, focus and the keyboard are dropped; otherwise the field takes focus
            // and the keyboard opens for price entry.
            if (purchaseShippingOption == null) {
                setText("")
                clearFocus()
                KeyboardUtils.hideKeyboard(this)
            } else {
                requestFocus()
                KeyboardUtils.showKeyboard(this)
            }
        }
    }

    private fun onInputChanged(value: String) {
        // Any non-empty text, even "0", enables the button; only "" disables it.
        setPositiveButtonEnabled(value.isNotEmpty())

        binding.changeShippingPriceDenominator.denominatorColor(value.isNotEmpty())
    }

    private fun onResponse(response: ChangeShippingPriceResponse) {
        // A success notice is shown against the activity, and an error notice is also given the
        // root view of this sheet.
        if (response.success) {
            NotificationDropdown.success().show(
                response.messageTitle,
                response.messageDescription,
                requireActivity()
            )
        } else {
            NotificationDropdown.error().show(
                response.messageTitle,
                response.messageDescription,
                requireActivity(),
                requireView().rootView as ViewGroup
            )
        }
    }

    private fun onWorking(working: Boolean) {
        // Reads the EditText directly instead of the input state. For example, working false with
        // text "12" enables the button, while working true disables it whatever the text.
        setPositiveButtonEnabled(!working && binding.changeShippingPriceEdit.text.toString().isNotEmpty())
    }

    private fun onDismiss(shouldDismiss: Boolean) {
        // A false value does nothing; the keyboard is hidden before dismiss so it doesn't stay
        // open after the sheet closes.
        if (shouldDismiss) {
            KeyboardUtils.hideKeyboard(binding.changeShippingPriceEdit)
            dismiss()
        }
    }
}
