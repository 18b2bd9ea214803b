/*
 * Holds the resell onboarding sheet's state, with resell enabled by default.
 */
package onboarding.resell

data class ResellOnboardingState (
    val isResellEnabled: Boolean = true
)
