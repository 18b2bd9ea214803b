/*
 * Holds the immutable state that CydaViaView renders. The defaults give a screen with no saved
 * search, hidden push controls and both switches checked.
 */
package cydavia

import api.ValueMap

/**
 * As a data class it is changed through copy(), so each update is a new instance that the caller
 * hands back to the view.
 */
data class CydaViaState(
    val isLoading: Boolean = false,
    val savedSearchId: Int = -1,
    val hasSavedSearch: Boolean = false,
    val searchId: String = "",
    val searchTerm: String = "",
    val saveSearchType: String = "",
    val searchResultCount: Int = 0,
    val searchApiParams: ValueMap? = null,
    val isEmailSwitchChecked: Boolean = true,
    val isEmailSwitchEnabled: Boolean = false,
    val isEmailNotificationsEnabled: Boolean = false,
    val isPushSwitchChecked: Boolean = true,
    val isPushNotificationEnabled: Boolean = false,
    val isPushFeatureToggleEnabled: Boolean = false,
    val useDeleteWithUndo: Boolean = false,
)
