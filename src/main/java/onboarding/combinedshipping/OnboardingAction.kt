/*
 * A sealed set of the three actions the sheet reports: save, close and a switch change.
 */
package onboarding.combinedshipping

internal sealed class OnboardingAction {
    data object SaveClick : OnboardingAction()
    data object CloseClick : OnboardingAction()
    data class CombinedShippingChanged(val value: Boolean) : OnboardingAction()
}
