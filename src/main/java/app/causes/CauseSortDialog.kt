/*
 * Shows a bottom sheet of sort choices for causes, one clickable text row per choice. The rows are
 * built in setupListeners after the root layout is cleared. Tapping row i picks the CauseType
 * constant at the same index and sends it to a view model shared with the parent fragment, then
 * closes the sheet. The sheet's own controller is a separate SheetViewModel scoped to this
 * fragment.
 */
package app.causes

import androidx.fragment.app.viewModels
import app.cause.inspiration.CausesViewModel
import app.extensions.setDebouncedClickAction
import app.resources2.R
import app.ui.binding.LinearRootBinding
import app.ui.binding.SimpleTextBinding
import ui.bottomsheet.BaseSheetFragment
import ui.bottomsheet.SheetViewModel

class CauseSortDialog : BaseSheetFragment<LinearRootBinding>() {

    private val causesViewModel: SheetViewModel by viewModels()
    private var cancellable = false

    /**
     * Scoped to the parent fragment so the choice reaches that screen; requireParentFragment
     * throws IllegalStateException if this sheet is not shown as a child fragment.
     */
    private val sortViewModel: CausesViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun setupContent() {
        setBinding(LinearRootBinding.inflate(inflater))
    }

    override fun setupListeners() {
        isCloseButtonEnabled = true
        title = getString(R.string.sort_causes)

        // Clearing first keeps rows from being added twice if setupListeners runs again on the
        // same binding.
        binding.root.removeAllViews()

        val sortOptions = listOf(
            getString(R.string.causes_by_program_name),
            getString(R.string.causes_by_region)
        )

        sortOptions.forEachIndexed { i, it ->
            SimpleTextBinding.inflate(inflater).apply {
                titleView.text = it
                root.setDebouncedClickAction {
                    // Option index maps onto the sort type; out-of-range falls back to the default
                    val cause = enumValues<CauseType>().let {
                        // With two rows, i is 0 or 1, so both rows map directly only if CauseType
                        // has at least two constants.
                        if (i in it.indices) {
                            it[i]
                        } else CausesFilterViewModel.defaultType
                    }

                    sortViewModel.updateSorting(cause)
                    // Dismisses only after the sort is handed to the view model.
                    dismiss()
                }
                binding.root.addView(root)
            }
        }
    }

    override fun getController(): SheetViewModel {
        return causesViewModel
    }

    override fun shouldAdjustForKeyboard(): Boolean {
        return cancellable
    }

    companion object {
        fun newInstance(): CauseSortDialog {
            return CauseSortDialog()
        }
    }
}
