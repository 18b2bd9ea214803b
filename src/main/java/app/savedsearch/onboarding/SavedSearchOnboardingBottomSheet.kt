/*
 * Shows the saved-search onboarding as a Hilt-injected bottom sheet whose body, header and footer
 * are each derived from the same SavedSearchOnboardingState. While searches load the body is
 * blank. With no previous searches it shows the empty view and a close button. Otherwise it shows
 * the search list and a continue button. User input is sent to viewModel.onFormEvent, and the view
 * model answers through one-shot effects. Those effects are observed in onViewCreated and turned
 * into messages, a jump to system settings or dismissal.
 */
package app.savedsearch.onboarding

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.resources2.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import push.PermissionRequester
import ui.bottomsheet.ValdadexBottomSheetFooter
import ui.bottomsheet.ValdadexBottomSheetHeader

@AndroidEntryPoint
class SavedSearchOnboardingBottomSheet : HiltBaseFragment<SavedSearchOnboardingState>() {

    @Inject
    lateinit var permissionManager: PermissionRequester

    override val viewModel by viewModels<SavedSearchesViewModel>()

    @Composable
    override fun Body(state: SavedSearchOnboardingState) {
        // Loading is checked first, so an empty list that is still loading shows nothing rather
        // than the empty view.
        when {
            state.isLoadingPreviousSearches -> {
                // Nothing is shown while loading
            }

            state.previousSearches.isEmpty() -> {
                SavedSearchEmptyOnboardingView()
            }

            else -> {
                SavedSearchOnboardingView(
                    state = state,
                    onEvent = viewModel::onFormEvent,
                )
            }
        }
    }

    @Composable
    override fun Header(state: SavedSearchOnboardingState) {
        // The title is blank whenever the list is empty, including while searches are still
        // loading.
        ValdadexBottomSheetHeader(
            title = if (state.previousSearches.isEmpty()) "" else stringResource(R.string.title_onboarding_v2),
            onClose = {
            dismiss()
        })
    }

    @Composable
    override fun Footer(state: SavedSearchOnboardingState) {
        ValdadexBottomSheetFooter(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            primaryButtonText = if (state.previousSearches.isEmpty()) stringResource(R.string.label_close) else stringResource(R.string.label_continue),
            primaryButtonEnabled = !state.isSaving,
            primaryButtonLoading = state.isSaving,
            onPrimaryButtonClicked = {
            if (state.previousSearches.isEmpty()) {
                viewModel.onFormEvent(FormField.BackPressed)
            } else {
                viewModel.onFormEvent(FormField.SaveRequested)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each effect is handled once as it arrives.
        viewModel.effects.observe(viewLifecycleOwner) { event ->
            when (event) {
                is SavedSearchOnboardingEffect.ShowError -> {
                    // Errors reuse the info message and show only their title.
                    showInfo(title = event.title)
                }

                is SavedSearchOnboardingEffect.ShowSuccess -> {
                    showSuccess(title = event.title, message = event.message)
                }

                SavedSearchOnboardingEffect.OpenSystemSettings -> {
                    permissionManager.openSettings()
                }

                SavedSearchOnboardingEffect.Dismiss -> {
                    dismiss()
                }
            }
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // No tag is given, so the sheet cannot later be looked up by tag.
            SavedSearchOnboardingBottomSheet().show(fragmentManager, null)
        }
    }
}
