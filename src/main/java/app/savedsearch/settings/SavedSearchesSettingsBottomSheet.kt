/*
 * Shows the saved-search notification settings as a bottom sheet, with a closeable title header, a
 * body drawn from state and an empty footer. User actions from the header and body go to the view
 * model as events. The view model's outgoing events come back through the body's effect and become
 * an info message, an error, a jump to system settings or dismissal. The static show entry point
 * builds the sheet and can pass a starting tab as a Parcelable argument.
 */
package app.savedsearch.settings

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.resources.R
import app.savedsearch.settings2.SavedSearchesSettingsBody
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import push.PermissionRequester
import ui.bottomsheet.BottomSheetHeader
import valdadex.components.compose.SingleEventEffect

@AndroidEntryPoint
class SavedSearchesSettingsBottomSheet : Hilt_SavedSearchesSettingsBottomSheet() {
    override val viewModel: SavedSearchSettingsViewModel by viewModels()

    /**
     * Opens the system's notification settings for the push banner's action; Hilt sets it when the
     * sheet attaches.
     */
    @Inject
    lateinit var permissionManager: PermissionRequester

    @Composable
    override fun Header(state: SavedSearchesSettingsState) {
        BottomSheetHeader(
            title = stringResource(R.string.saved_searches_settings_title),
            showCloseButton = true,
            onClose = {
                viewModel.onEvent(SavedSearchesEvent.Back)
            }
        )
    }

    @Composable
    override fun Body(state: SavedSearchesSettingsState) {
        SingleEventEffect(viewModel.events) { event: SavedSearchesSettingsEvent ->
            when (event) {
                is SavedSearchesSettingsEvent.ShowMessage -> showInfo(
                    event.title,
                    event.message,
                    false
                )

                SavedSearchesSettingsEvent.OpenSettings -> {
                    permissionManager.openSettings()
                }

                is SavedSearchesSettingsEvent.ShowError -> {
                    showError(message = event.message)
                }

                SavedSearchesSettingsEvent.NavigateBack -> dismiss()
            }
        }

        // The body sends its user actions back through the same onEvent as the header's close
        // button.
        SavedSearchesSettingsBody(state = state, onEvent = viewModel::onEvent)
    }

    @Composable
    override fun Footer(state: SavedSearchesSettingsState) = Unit

    // === Companion ===

    companion object {
        fun show(fragmentManager: FragmentManager, currentTab: SettingsTab?) {
            val sheet = SavedSearchesSettingsBottomSheet()

            // With a null tab no Bundle is attached, so the fragment's arguments stay unset and
            // the key is absent.
            if (currentTab != null) {
                val arguments = Bundle()
                arguments.putParcelable("key_current_saved_searches_settings_tab", currentTab)
                sheet.arguments = arguments
            }

            sheet.show(fragmentManager, null)
        }
    }
}
