/*
 * Shows a bottom sheet of sort options and passes the chosen CauseSorting to the CausesViewModel
 * it shares with its parent fragment. setup clears the container and inflates one row for each
 * option string. When a row is clicked, it looks up the enum value by that row's index, reports it
 * to the view model, and then dismisses the sheet.
 */
package com.valdadex.valdadex.screens.cause.inspiration.causes

import androidx.fragment.app.viewModels

import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheet
import com.valdadex.valdadex.components.bottomsheet.SimpleBottomSheetViewModel
import com.valdadex.valdadex.databinding.BottomSheetCauseSortingBinding
import com.valdadex.valdadex.databinding.ItemCauseSortingBottomSheetBinding
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class CauseSortingBottomSheet : BaseBottomSheet<BottomSheetCauseSortingBinding>() {

    override val hasSticky: Boolean = false
    override val viewModel: SimpleBottomSheetViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so the sheet must be shown as a child of the fragment that
     * owns CausesViewModel; requireParentFragment throws otherwise.
     */
    internal val causesViewModel by viewModels<CausesViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    override fun setBinding() {
        _binding = BottomSheetCauseSortingBinding.inflate(inflater)
    }

    override fun setup() {
        setTitleClose(true)
        setTitle(getString(R.string.causes_inspiration_sorting_bottom_sheet_title))

        // Clears rows left from an earlier setup run so the options are not added twice.
        binding.root.removeAllViews()
        // Order must match CauseSorting: index 0 gives ALPHABETICALLY and index 1 gives MONEY.
        listOf(
            getString(R.string.causes_inspiration_sorting_alphabetically),
            getString(R.string.causes_inspiration_sorting_money),
        ).forEachIndexed { sortingIndex, sortingName ->
            ItemCauseSortingBottomSheetBinding.inflate(inflater).also { selectionBinding ->
                selectionBinding.selectionText.text = sortingName
                selectionBinding.root.setPreventDoubleClickListener {
                    // Fall back to the default sorting if the index has no matching value
                    val selectedSorting =
                        CauseSorting.values().getOrElse(sortingIndex) {
                            CausesViewModel.DEFAULT_CAUSE_SORTING
                        }
                    causesViewModel.onSelectSorting(selectedSorting)
                    // Closes the sheet only after the selection has been handed to the view model.
                    dismiss()
                }
                binding.root.addView(selectionBinding.root)
            }
        }
    }

    companion object {
        fun newInstance() = CauseSortingBottomSheet()
    }
}
