package cydavia

import com.valdadex.valdadex.models.search.SavedSearch

internal object CollectSearchState {
    fun CydaViaState.reduceSearchState(it: SavedSearch?): CydaViaState {
        // With no saved search yet, both alerts default to on.
        val isEmailNotificationsEnabled = it?.isEmailNotificationsEnabled() ?: true
        val isPushNotificationsEnabled = it?.isPushNotificationsEnabled() ?: true
        // A freshly created saved search over more than 20 results gets push switched off by
        // default. Only for new ones, never existing saved searches.
        val isPushSwitchChecked =
            if (it == null && searchResultCount > 20) {
                false
            } else {
                isPushNotificationsEnabled
            }
        // Each emission resets both switches to the stored values, so hasUnsavedChanges is false
        // right afterwards.
        return copy(
            hasSavedSearch = it != null,
            isEmailSwitchChecked = isEmailNotificationsEnabled,
            isEmailNotificationsEnabled = isEmailNotificationsEnabled,
            isPushSwitchChecked = isPushSwitchChecked,
            isPushNotificationEnabled = isPushNotificationsEnabled
        )
    }
}
