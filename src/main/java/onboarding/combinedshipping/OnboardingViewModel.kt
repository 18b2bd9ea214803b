/*
 * Holds the combined shipping onboarding switch, starting from a default state.
 */
package onboarding.combinedshipping

import androidx.lifecycle.SavedStateHandle
import ui.bottomsheet.ScreenPresenter

/** The sheet's switch state; save and close both close the sheet. */
internal class OnboardingViewModel(
    @Suppress("UNUSED_PARAMETER") savedStateHandle: SavedStateHandle
) : ScreenPresenter<CombinedShippingOnboardingState>(CombinedShippingOnboardingState()) {

    /**
     * The switch change copies the new value into state. The save and close actions take the same
     * branch and dismiss through mainStore.
     */
    fun onAction(action: OnboardingAction) {
        when (action) {
            OnboardingAction.SaveClick, OnboardingAction.CloseClick -> mainStore.dismiss()
            is OnboardingAction.CombinedShippingChanged -> setState { copy(isCombinedShippingEnabled = action.value) }
        }
    }
}
