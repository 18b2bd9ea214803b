/*
 * Immutable UI state for the t-shirt shipping-sizes onboarding screen. By default both provider
 * lists are empty, the user is not a first-time lister, and nothing is saving.
 */
package app.onboarding.shipping

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

data class TShirtShippingSizesOnboardingState(
    val availableProviderRes: PersistentList<ResIdWithContentDescription> = persistentListOf(),
    val availableProviderSettingIds: PersistentList<String> = persistentListOf(),
    val isFirstTimeLister: Boolean = false,
    val isSaving: Boolean = false
)
