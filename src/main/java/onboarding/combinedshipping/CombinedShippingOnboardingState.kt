/*
 * Holds the one flag the onboarding switch shows, on by default.
 */
package onboarding.combinedshipping

internal data class CombinedShippingOnboardingState(
    val isCombinedShippingEnabled: Boolean = true,
)
