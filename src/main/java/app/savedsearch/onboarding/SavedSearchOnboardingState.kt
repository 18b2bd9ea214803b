/*
 * Immutable UI state for the saved-search onboarding screen; callers produce each new state with
 * copy rather than mutating this one.
 */
package app.savedsearch.onboarding

import com.valdadex.valdadex.models.previoussearch.PreviousSearch

data class SavedSearchOnboardingState(
	val previousSearches: List<PreviousSearch> = emptyList(),
	val selectedSearches: Set<Int> = emptySet(),
	val isEmailNotificationEnabled: Boolean = true,
	val isPushNotificationEnabled: Boolean = true,
	val isLoadingPreviousSearches: Boolean = false,
	val isSaving: Boolean = false,
) {
	/**
	 * Returns a new set with id removed if it was present, otherwise added; the receiver set is
	 * left unchanged.
	 */
	fun Set<Int>.toggleSearchSelection(id: Int): Set<Int> =
		toMutableSet()
			.apply { if (contains(id)) remove(id) else add(id) }
}
