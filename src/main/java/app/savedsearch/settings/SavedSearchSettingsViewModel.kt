/*
 * Backs a screen with two tabs of saved searches, one for e-mail alerts and one for push alerts,
 * and lets the user toggle each search's alert. The list in state comes from the repository's
 * alert stream. Errors, messages and navigation go out once each through a shared event flow. A
 * toggle first flips the flag in state so the list reacts at once, then calls the repository or
 * search service, and on failure writes the earlier value back and emits an error. The chosen tab
 * is kept in the SavedStateHandle so a recreated view model opens on it.
 */
package app.savedsearch.settings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.SearchSource
import app.analytics.TrackingScreen
import app.core.ResultState
import app.data.SavedSearchRepository
import app.language.AppLanguageManager
import app.resources2.R
import app.search2.SearchRepository
import app.text.TextResources
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import savedsearches.SavedSearchDisplayData
import ui.bottomsheet.ScreenPresenter

/**
 * The initial state is built before any field exists, so the tab is read straight from the
 * SavedStateHandle by the companion helper, with the push tab as the fallback when nothing is
 * stored.
 */
@HiltViewModel
class SavedSearchSettingsViewModel @Inject constructor(
    private val savedSearchRepository: SavedSearchRepository,
    private val resourceProvider: TextResources,
    private val searchManager: SearchRepository,
    private val savedStateHandle: SavedStateHandle,
) : ScreenPresenter<SavedSearchesSettingsState>(
    SavedSearchesSettingsState(selectNotificationType(savedStateHandle))
) {
    /**
     * With no replay and no buffer, an event emitted while no collector is active is dropped, and
     * emit suspends while a collector is still busy with an earlier event.
     */
    private val mutableEvents = MutableSharedFlow<SavedSearchesSettingsEvent>()
    val events: SharedFlow<SavedSearchesSettingsEvent> = mutableEvents.asSharedFlow()

    /**
     * The refresh result is used only to detect an error; the list in state comes solely from the
     * alert stream collected below.
     */
    init {
        loadSavedSearches()
        viewModelScope.launch {
            // Collects every emission, so later alert changes from the repository reach this
            // state.
            savedSearchRepository.observeSavedSearchAlerts().collect { alerts ->
                setState {
                    copy(savedSearchesData = alerts)
                }
            }
        }
    }

    private fun loadSavedSearches() = viewModelScope.launch {
        val result = savedSearchRepository.refreshSavedSearches()
        // Only an ErrorState produces feedback, a generic error event; any other result is ignored
        // here.
        if (result is ResultState.ErrorState)
            emitEvent(SavedSearchesSettingsEvent.ShowError(resourceProvider.getString(R.string.saved_searches_generic_error)))
    }

    // Restores the e-mail toggle and marks the search as too wide for e-mail alerts
    private suspend fun enableSearchNotifications(savedSearch: SavedSearchDisplayData, previousEmailState: Boolean) {
        setEmailNotifications(savedSearch, previousEmailState)

        setState {
            updateSearch(savedSearch.copy(isTooWideForEmails = true))
        }

        emitEvent(
            SavedSearchesSettingsEvent.ShowMessage(
                title = resourceProvider.getString(R.string.saved_search_too_wide_title),
                message = resourceProvider.getString(R.string.saved_search_too_wide_message)
            )
        )
    }

    /**
     * Writes the given value back to the e-mail toggle, whichever tab led here, then emits the
     * error text.
     */
    private suspend fun showSearchError(
        savedSearch: SavedSearchDisplayData,
        previousPushState: Boolean,
        errorMessage: String
    ) {
        setEmailNotifications(savedSearch, previousPushState)
        emitEvent(SavedSearchesSettingsEvent.ShowError(errorMessage))
    }

    /**
     * Undo for a failed push update: restores the earlier push value, which still leaves
     * pushHasBeenToggled set, then shows the generic error.
     */
    private suspend fun disableSearchNotifications(savedSearch: SavedSearchDisplayData, previousPushState: Boolean) {
        setPushNotifications(savedSearch, previousPushState)

        emitEvent(SavedSearchesSettingsEvent.ShowError(resourceProvider.getString(R.string.saved_searches_generic_error)))
    }

    /**
     * Stored under the same key the companion reads at construction, so the next instance of this
     * view model starts on this tab.
     */
    private fun persistSettingsTab(tab: SettingsTab) {
        savedStateHandle[KEY_CURRENT_SELECTED_TAB_PREF_KEY] = tab
    }

    /**
     * Launched so that non-suspending callers such as onEvent can send events; each call starts
     * its own coroutine.
     */
    private fun emitEvent(event: SavedSearchesSettingsEvent) = viewModelScope.launch {
        mutableEvents.emit(event)
    }

    fun onEvent(event: SavedSearchesEvent) = when (event) {
        is SavedSearchesEvent.TabSelected -> {
            launchSetState(viewModelScope) {
                // persistSettingsTab returns Unit, so let only orders the save before the state
                // copy that switches the tab.
                persistSettingsTab(event.tab).let { copy(currentTab = event.tab) }
            }
        }

        SavedSearchesEvent.Stop -> onStop()

        is SavedSearchesEvent.SearchToggled -> {
            // A toggle affects e-mail or push depending on the tab showing now.
            when (state.currentTab) {
                SettingsTab.EmailNotificationsTab -> applySearch(event.id)
                SettingsTab.PushNotificationsTab -> updateSearchAlerts(event.id)
            }
        }

        SavedSearchesEvent.Back -> emitEvent(SavedSearchesSettingsEvent.NavigateBack)

        SavedSearchesEvent.AddSearchClick -> emitEvent(SavedSearchesSettingsEvent.OpenSettings)
    }

    /**
     * E-mail path. For example, if e-mail was off, the list shows it on at once. If the search
     * cannot be loaded, the rerun fails, or the rerun returns null, the toggle goes back to off
     * and an error is shown.
     */
    private fun applySearch(searchId: Int) = viewModelScope.launch {
        val savedSearch = this@SavedSearchSettingsViewModel.state.savedSearchesData.find {
            it.id == searchId
        } ?: return@launch

        val previousEmailState = savedSearch.isEmailNotificationsEnabled
        setEmailNotifications(savedSearch, !previousEmailState)

        // A missing saved search ends the flow after the toggle is restored.
        val search = savedSearchRepository.loadSavedSearch(searchId) ?: run {
            showSearchError(
                savedSearch = savedSearch,
                previousPushState = previousEmailState,
                errorMessage = resourceProvider.getString(R.string.saved_searches_generic_error)
            )
            return@launch
        }

        // Reruns the stored search without tracking. A success that allows e-mail saves the
        // change, a success that does not allow it marks the search as too wide, a failure shows
        // the result's message, and a null result falls through to the generic error below.
        searchManager.runSearch(
            parameters = search.asParams(),
            search = search,
            languageCode = AppLanguageManager.instance.getCurrentLanguageTag(),
            track = false,
            sourceScreen = TrackingScreen.UNKNOWN,
            searchType = SearchSource.UNKNOWN
        )?.let { result ->
            when {
                result.success -> {
                    // The new e-mail value is saved only when the rerun reports e-mail as enabled
                    // for this search, and it is saved together with the current push value; if
                    // the save fails, the toggle is restored.
                    if (result.search?.isSavedSearchEmailEnabled == true) {
                        viewModelScope.launch {
                            val result = savedSearchRepository.updateSavedSearchAlerts(
                                id = searchId,
                                email = !previousEmailState,
                                push = savedSearch.isPushNotificationsEnabled,
                            )
                            if (result.isError) {
                                showSearchError(
                                    savedSearch = savedSearch,
                                    previousPushState = previousEmailState,
                                    errorMessage = resourceProvider.getString(R.string.saved_searches_generic_error)
                                )
                            }
                        }
                    } else viewModelScope.launch {
                        // Otherwise the toggle returns to its earlier value and the search is
                        // flagged as too wide.
                        enableSearchNotifications(savedSearch, previousEmailState)
                    }
                }

                else -> viewModelScope.launch {
                    showSearchError(
                        savedSearch = savedSearch,
                        previousPushState = previousEmailState,
                        errorMessage = result.message ?: ""
                    )
                }
            }
        } ?: showSearchError(
            savedSearch = savedSearch,
            previousPushState = previousEmailState,
            errorMessage = resourceProvider.getString(R.string.saved_searches_generic_error)
        )
    }

    /**
     * Replaces the matching entry through updateSearch with a copy of the passed snapshot, so its
     * other fields come from that snapshot rather than from the current state.
     */
    private suspend fun setEmailNotifications(savedSearch: SavedSearchDisplayData, enabled: Boolean) {
        setState {
            updateSearch(savedSearch.copy(isEmailNotificationsEnabled = enabled))
        }
    }

    /**
     * Every push change, an undo included, sets pushHasBeenToggled to true.
     */
    private suspend fun setPushNotifications(savedSearch: SavedSearchDisplayData, enabled: Boolean) {
        setState {
            updateSearch(
                savedSearch.copy(
                    pushHasBeenToggled = true,
                    isPushNotificationsEnabled = enabled
                )
            )
        }
    }

    /**
     * Push path. For example, if push was on, the state shows it off and the repository gets
     * push=false with the e-mail flag unchanged; if the call fails, the state shows push on again.
     */
    private fun updateSearchAlerts(searchId: Int) = viewModelScope.launch {
        val savedSearch = this@SavedSearchSettingsViewModel.state.savedSearchesData.find {
            it.id == searchId
        } ?: return@launch
        val previousPushState = savedSearch.isPushNotificationsEnabled
        setPushNotifications(savedSearch, !previousPushState)
        val result = savedSearchRepository.updateSavedSearchAlerts(
            id = searchId,
            email = savedSearch.isEmailNotificationsEnabled,
            push = !previousPushState,
        )
        if (result.isError)
            disableSearchNotifications(savedSearch, previousPushState)
    }

    companion object {
        private const val KEY_CURRENT_SELECTED_TAB_PREF_KEY = "key_current_saved_searches_settings_tab"

        /**
         * Reads the SettingsTab stored by persistSettingsTab; when the key is absent, the push tab
         * is used.
         */
        private fun selectNotificationType(savedStateHandle: SavedStateHandle): SettingsTab {
            return savedStateHandle[KEY_CURRENT_SELECTED_TAB_PREF_KEY]
                ?: SettingsTab.PushNotificationsTab
        }
    }
}
