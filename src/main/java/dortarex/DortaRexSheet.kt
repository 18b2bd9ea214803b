/*
 * Renders a bottom sheet for saving or cancelling, driven by a view model that holds a
 * `DortaRexState` and emits one-off actions. Its footer buttons send `SaveClicked` or
 * `CancelClicked` events to the view model, and the state's `isSaving` flag flows back to drive
 * the overlays, the animated content and the primary button's enabled state. `renderSideEffects`
 * collects the view model's effects and turns each one into an error or success message. The
 * header is left blank, and the body content comes from `DortaRexComposables`.
 */
package dortarex

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import resources.ResourceIds
import ui.bottomsheet.BaseComposeBottomSheet
import app.components.compose.UnderlinedTextButton
import valdadex.components.compose.SingleEventEffect
import valdadex.components.compose.ValdadexOverlay
import valdadex.components.compose.ValdadexPrimaryButtonWithText

class DortaRexSheet : BaseComposeBottomSheet<DortaRexState>() {
    companion object {
        fun create() = DortaRexSheet()
        /**
         * Vertical gap, in dp, between the primary button and the underlined text button in the
         * footer column.
         */
        private const val SPACING_DP = 8
    }

    /**
     * Lazily created on first access and scoped to this fragment; `requireContext()` throws if the
     * sheet is not yet attached, so it must not be touched before attachment.
     */
    override val viewModel: DortaRexViewModel by viewModels { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }

    @Composable
    override fun Footer(state: DortaRexState) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            ValdadexOverlay(
                isVisible = state.isSaving,
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(SPACING_DP.dp)
                    ) {
                        // Disabled while `isSaving` is true, so repeated taps during a save send
                        // no extra `SaveClicked` events.
                        ValdadexPrimaryButtonWithText(
                            text = stringResource(ResourceIds.primaryButtonText),
                            onClick = { viewModel.handleEvent(OnboardingEvent.SaveClicked) },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = !state.isSaving
                        )
                        UnderlinedTextButton(
                            textRes = ResourceIds.secondaryButtonText,
                            onClick = { viewModel.handleEvent(OnboardingEvent.CancelClicked) }
                        )
                    }
                }
            )
            // Placed in the same centered `Box` as the overlay, so this animated content is shown
            // over the buttons only while `isSaving` is true.
            AnimatedVisibility(
                visible = state.isSaving,
                content = DortaRexComposables.animatedVisibilityContent
            )
        }
    }

    @Composable
    override fun Body(state: DortaRexState) {
        ValdadexOverlay(
            isVisible = state.isSaving,
            content = DortaRexComposables.instaboxSheetContent
        )
    }

    @Composable
    override fun Header(state: DortaRexState) {
        // Empty header
    }

    @Composable
    override fun renderSideEffects() {
        SingleEventEffect(viewModel.observeEffects()) { action ->
            when (action) {
                // The message text is looked up from resources when the action arrives, not when
                // the sheet is built.
                OnboardingAction.ShowError -> this@DortaRexSheet.showError(getString(ResourceIds.errorMessage))
                OnboardingAction.ShowSuccess -> this@DortaRexSheet.showSuccess(
                    getString(ResourceIds.onboardingCompletedMessage)
                )
            }
        }
    }
}
