/*
 * Shows the suggestion found for one scanned barcode in a bottom sheet and passes its title and
 * description to a caller-supplied callback. newInstance puts the barcode id in the arguments,
 * where the view model reads it to fetch the suggestion. The sheet redraws whenever the result
 * changes and forwards the item the view model emits on confirm. If no callback has been set, that
 * item is dropped.
 */
package com.valdadex.valdadex.syi.suggestions.result

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheet
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheetViewModel
import com.valdadex.valdadex.databinding.SyiBarcodeScannerResultBottomSheetBinding
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionsEntity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BarcodeScannerResultBottomSheet: Hilt_BarcodeScannerResultBottomSheet() {
    override val viewModel: BarcodeScannerResultViewModel by viewModels()

    override val hasSticky: Boolean = true
    /**
     * Held only in this instance, not in the arguments, so a recreated sheet has no callback until
     * it is set again.
     */
    private var callback: ((String, String) -> Unit)? = null

    override fun setBinding() {
        _binding = SyiBarcodeScannerResultBottomSheetBinding.inflate(inflater)
    }

    override fun setup() {
        setTitle(getString(R.string.barcode_scan_result_title))
        setNegativeButton(getString(R.string.misc_cancel))
        setPositiveButton(getString(R.string.misc_add))

        // A null result clears both text fields.
        viewModel.selectObserve(BarcodeScannerResultState::result)
            .observe(viewLifecycleOwner) { displayDetails(it) }

        // A null title or description reaches the callback as an empty string.
        viewModel.applyEvent.observe(viewLifecycleOwner) { selectedItem ->
            callback?.let { it(selectedItem.title.orEmpty(), selectedItem.description.orEmpty()) }
        }
    }

    fun setCallback(callback: (String, String) -> Unit) {
        this.callback = callback
    }

    private fun displayDetails(result: ContentSuggestionsEntity?) {
        binding.textBarcodeScannerResultTitle.setText(result?.title)
        binding.textBarcodeScannerResultDescription.setText(result?.description)
    }


    companion object {
        const val ARG_ID = "ARG_ID"

        fun newInstance(barcodeId: String): BarcodeScannerResultBottomSheet {
            return BarcodeScannerResultBottomSheet().apply {
                arguments = Bundle().apply { putString(ARG_ID, barcodeId) }
            }
        }
    }

}
