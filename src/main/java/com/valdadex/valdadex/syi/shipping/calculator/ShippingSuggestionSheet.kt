/*
 * Shows a dialog listing shipping suggestions taken from the calculator view model it shares with
 * its parent fragment. Tapping a suggestion passes it to a callback and closes the dialog. The
 * callback is set only through newInstance and kept in a plain field, so it is lost when the
 * fragment is recreated; resolveCallback then looks for a matching fragment instead. The adapter
 * is built in onViewCreated before the suggestions are observed, so every list update has a target
 * to go to.
 */
package com.valdadex.valdadex.syi.shipping.calculator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.DialogShippingSuggestionBinding
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import com.valdadex.valdadex.syi.shipping.components.SimpleDividerItemDecoration
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ShippingSuggestionSheet : Hilt_ShippingSuggestionSheet() {
    companion object {
        const val TAG = "ShippingSuggestionSheetV2"

        @JvmStatic
        fun newInstance(callback: ShippingCalculatorSheet.Callback?): ShippingSuggestionSheet {
            val shippingSuggestionSheet = ShippingSuggestionSheet()
            // Kept in a field rather than the arguments bundle, so it does not survive recreation
            // and may be null later.
            shippingSuggestionSheet.callback = callback
            return shippingSuggestionSheet
        }
    }

    private var callback: ShippingCalculatorSheet.Callback? = null
    private val binding by viewBinding(DialogShippingSuggestionBinding::bind)
    // The view model is shared with the parent fragment
    private val viewModel by viewModels<ShippingCalculatorViewModel>({ requireParentFragment() })
    private lateinit var shippingSuggestionAdapter: ShippingSuggestionAdapter
    
    @Inject
    lateinit var simpleDividerItemDecoration: SimpleDividerItemDecoration

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clears the window's default background so that only the inflated layout draws.
        requireDialog().window?.setBackgroundDrawableResource(R.color.transparent)
        return inflater.inflate(R.layout.dialog_shipping_suggestion, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog takes 90% of the screen width and the full height; for example, a 1080px wide
        // screen gives 972px.
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        requireDialog().window?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before the observer below runs, because the observer writes into this
        // lateinit adapter.
        shippingSuggestionAdapter = ShippingSuggestionAdapter(::onSuggestionClick)
        // The injected divider gets zero horizontal padding before it is attached to the list.
        simpleDividerItemDecoration.setHorizontalPadding(0)
        
        binding.suggestionRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(simpleDividerItemDecoration)
            adapter = shippingSuggestionAdapter
        }
        // Closes any soft keyboard still open when the sheet appears.
        KeyboardUtils.hideKeyboard(binding.root)

        binding.closeButton.setPreventDoubleClickListener { dismiss() }

        // Bound to the view lifecycle, so updates stop once the view is destroyed; a null list is
        // shown as empty.
        viewModel.suggestions.observe(viewLifecycleOwner) {
            shippingSuggestionAdapter.setSuggestions(it.orEmpty())
        }
    }

    /**
     * If no callback can be found, the choice is dropped, but the sheet still closes.
     */
    private fun onSuggestionClick(suggestion: DraftShippingSelection) {
        resolveCallback()?.onShippingSuggestionSelected(suggestion)
        dismiss()
    }

    // After recreation the field is null; the shipping sheet that opened the calculator sits in
    // the same fragment manager and takes the selection.
    private fun resolveCallback(): ShippingCalculatorSheet.Callback? =
        callback ?: parentFragmentManager.fragments.firstNotNullOfOrNull { it as? ShippingCalculatorSheet.Callback }
}
