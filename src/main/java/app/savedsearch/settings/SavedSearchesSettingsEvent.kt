package app.savedsearch.settings

/** What the saved-search settings sheet's body tells its view model. */
sealed class SavedSearchesEvent {
    data class TabSelected(val tab: SettingsTab) : SavedSearchesEvent()

    /** A search's switch on the current tab was tapped. */
    data class SearchToggled(val id: Int) : SavedSearchesEvent()

    /** The push tab's banner asks for the system's notification settings. */
    data object AddSearchClick : SavedSearchesEvent()

    data object Stop : SavedSearchesEvent()

    data object Back : SavedSearchesEvent()
}

/** What the view model asks the sheet to do, once each. */
sealed class SavedSearchesSettingsEvent {
    data class ShowError(val message: String) : SavedSearchesSettingsEvent()

    data class ShowMessage(val title: String, val message: String) : SavedSearchesSettingsEvent()

    data object OpenSettings : SavedSearchesSettingsEvent()

    data object NavigateBack : SavedSearchesSettingsEvent()
}
