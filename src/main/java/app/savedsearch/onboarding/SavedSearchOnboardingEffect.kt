/*
 * One-shot actions the onboarding view model emits for the bottom sheet to carry out.
 */
package app.savedsearch.onboarding

sealed interface SavedSearchOnboardingEffect {
    data class ShowSuccess(
        val title: String,
        val message: String?,
    ) : SavedSearchOnboardingEffect

    data class ShowError(val title: String) : SavedSearchOnboardingEffect

    data object Dismiss : SavedSearchOnboardingEffect

    data object OpenSystemSettings : SavedSearchOnboardingEffect
}
