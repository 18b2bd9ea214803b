/*
 * Shows a bottom sheet for saving a search, drawing its header, body and footer in Compose from
 * the CydaViaState of SavedSearchViewModel. The footer button sends a Save event, and the view
 * model answers through saveSuccess, which this fragment observes to report the outcome, notify
 * the parent and close. The view model can also ask for system settings to be opened through
 * openSettingsEvent. Callers open the sheet through the companion show, which attaches the search
 * id.
 */
package savedsearch

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.resources2.R
import cydavia.CydaViaEvent
import cydavia.CydaViaState
import cydavia.SavedSearchViewModel
import push.PermissionHelper
import push.PermissionRequester
import results.savesearchonboarding.components.BrowseSaveSearchOnboardingView
import ui.bottomsheet.BaseComposeBottomSheet
import ui.bottomsheet.ValdadexBottomSheetFooter
import ui.bottomsheet.valdadexBottomSheetHeader

class BrowseSaveSearchOnboardingBottomSheet : BaseComposeBottomSheet<CydaViaState>() {

    override val viewModel: SavedSearchViewModel by viewModels()
    /**
     * Lazy because requireContext throws before the fragment is attached; it is first read inside
     * an observer, after the view exists.
     */
    val permissionManager: PermissionRequester by lazy { PermissionHelper(requireContext().applicationContext) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.openSettingsEvent.observe(viewLifecycleOwner) {
            permissionManager.openSettings()
        }

        // On true the success message is shown with showOnActivity set, the parent is notified,
        // then the sheet closes; on false the error is shown on the sheet, which stays open so
        // Save can be pressed again.
        viewModel.saveSuccess.observe(viewLifecycleOwner) {
            if (it ) {
                showSuccess(getString(R.string.saved_search_success), showOnActivity = true)
                showSaveSuccessMessage()
                dismiss()
            } else {
                showError(getString(R.string.saved_search_error), showOnActivity = false)
            }
        }
    }


    /**
     * The parent learns of success only through this key; the bundle carries no data.
     */
    private fun showSaveSuccessMessage() {
        parentFragmentManager.setFragmentResult(
            "saved_search_success_request_key",
            Bundle.EMPTY
        )
    }

    @Composable
    override fun Body(state: cydavia.CydaViaState) {
        BrowseSaveSearchOnboardingView(state = state, onEvent = viewModel::onEvent)

    }

    @Composable
    override fun Footer(state: cydavia.CydaViaState) {
        ValdadexBottomSheetFooter(modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 32.dp),
            primaryButtonText = stringResource(id = R.string.save_search_button),
            onPrimaryButtonClicked = { viewModel.onEvent(CydaViaEvent.Save) })
    }

    @Composable
    override fun Header(state: cydavia.CydaViaState) {
        valdadexBottomSheetHeader(onClose = { dismiss() })
    }

    companion object {
        /**
         * The id is stored in the fragment arguments under "arg_search_id", so it is kept when the
         * system recreates the sheet.
         */
        fun show(fragmentManager: FragmentManager, searchId: String) {
            val sheet = BrowseSaveSearchOnboardingBottomSheet().apply {
                arguments = bundleOf(
                    "arg_search_id" to searchId,
                )
            }
            sheet.show(fragmentManager, "saved_search_sheet")
        }
    }

}
