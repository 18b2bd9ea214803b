/*
 * Shows a bottom sheet whose header, body and footer are drawn from the NorviRioState held by
 * NorviRioViewModel. Body interactions go to the view model's onEvent, and the view model answers
 * through its events stream. An OpenAttribute event opens a full-screen AttributeSearchDialog for
 * that search id and attribute. The header's close and back buttons and the footer's primary
 * button all just dismiss the sheet.
 */
package norvirio

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.fragment.AttributeSearchDialog
import app.resources2.R as Res2
import ui.bottomsheet.BaseComposeBottomSheet
import ui.bottomsheet.BottomSheetFooter
import ui.bottomsheet.BottomSheetHeader

class NorviRioBottomSheet : BaseComposeBottomSheet<NorviRioState>() {

    companion object {
        /**
         * Puts the search id into the arguments bundle under "arg_search_id", so it is kept if the
         * fragment is recreated.
         */
        fun newInstance(searchId: String) = NorviRioBottomSheet().apply {
            arguments = Bundle().apply { putString("arg_search_id", searchId) }
        }
    }

    /**
     * Created lazily and scoped to this fragment, so it keeps its state across configuration
     * changes of the sheet.
     */
    override val viewModel by viewModels<NorviRioViewModel>()

    @Composable
    override fun Body(state: NorviRioState) {
        NorviRioView(
            state = state,
            onEvent = viewModel::onEvent,
        )
    }

    @Composable
    override fun Footer(state: NorviRioState) {
        BottomSheetFooter(
            primaryText = stringResource(Res2.string.result),
            onPrimaryClick = { dismiss() }
        )
    }

    @Composable
    override fun Header(state: NorviRioState) {
        BottomSheetHeader(
            title = getString(Res2.string.wishes),
            showCloseButton = true,
            showBackButton = true,
            onClose = { dismiss() },
            onBackClick = { dismiss() }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner rather than the fragment drops the observer when the
        // view is destroyed, so a recreated view does not add a second one.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is OpenAttribute -> createAndShowDialog(
                    searchId = event.searchId,
                    attribute = event.attribute,
                )
            }
        }
    }

    private fun createAndShowDialog(searchId: String, attribute: String) {
        val dialogFragment = AttributeSearchDialog.newInstance(
            searchId = searchId,
            attribute = attribute,
            fullScreen = true,
        )
        // Shown on the parent's fragment manager, so the dialog is a sibling of this sheet rather
        // than its child, and it stays open after the sheet is dismissed.
        dialogFragment.show(parentFragmentManager, null)
    }
}
