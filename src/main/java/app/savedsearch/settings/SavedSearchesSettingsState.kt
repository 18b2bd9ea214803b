/*
 * Immutable sheet state; updates return copies and derived values are recomputed on each read.
 */
package app.savedsearch.settings

import app.extensions.positionOf
import savedsearches.SavedSearchDisplayData

data class SavedSearchesSettingsState(
    val currentTab: SettingsTab = SettingsTab.PushNotificationsTab,
    val savedSearchesData: List<SavedSearchDisplayData> = emptyList()
) {
    fun updateSearch(newData: SavedSearchDisplayData): SavedSearchesSettingsState =
        copy(
            savedSearchesData = savedSearchesData.map {
                // Every entry with a matching id is replaced; no match leaves the contents
                // unchanged.
                if (it.id == newData.id) newData else it
            }
        )

    val visibleSearches: List<SavedSearchDisplayData>
        get() = savedSearchesData.filter {
            // Example: push on and never toggled is hidden; push off, or on after a toggle, stays
            // shown.
            it.isPushNotificationsEnabled.not() || it.pushHasBeenToggled
        }

    companion object {
        val defaultTabs: List<SettingsTab> = listOf(SettingsTab.PushNotificationsTab, SettingsTab.EmailNotificationsTab)
    }
    
    /**
     * Follows defaultTabs order, so push gives 0 and email 1.
     */
    val currentTabIndex: Int get() = defaultTabs.positionOf(currentTab)
}
