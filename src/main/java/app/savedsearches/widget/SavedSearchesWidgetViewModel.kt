/*
 * Builds widget state from three sources: the user repository's login stream, the saved searches
 * sorted by name, and an opacity preference. Each stream is collected in its own viewModelScope
 * coroutine. Each update copies the current state with only that stream's field changed. Opacity
 * is read once for the initial state and later refreshed by a preference listener registered in
 * init and removed in onCleared.
 */
package app.savedsearches.widget

import app.prefs.SavedSearchRepository
import app.prefs.SavedSearchSortBy
import app.prefs.UserRepository
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.models.search.SavedSearch
import base.ReduxViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class SavedSearchesWidgetViewModel @Inject constructor(
    private val userDao: UserRepository,
    private val savedSearchDao: SavedSearchRepository,
    private val sharedPrefs: SharedPreferences,
) : ReduxViewModel<SavedSearchesWidgetState>(
    initialState = SavedSearchesWidgetState(
        isLoggedIn = false,
        items = emptyList(),
        opacity = sharedPrefs.getInt("widget_saved_searches_opacity", 100) / 100f,
    ),
),
    SharedPreferences.OnSharedPreferenceChangeListener {

    init {

        viewModelScope.launch {
            userDao.observeMeDistinct()
                .collectAndSetState { isLoggedIn -> copy(isLoggedIn = isLoggedIn) }
        }

        viewModelScope.launch {
            savedSearchDao.observeSavedSearches(SavedSearchSortBy.ByName)
                .collectAndSetState { searches ->
                    copy(
                        items = searches.map {
                            // A search with no query but a category name is titled by that
                            // category, e.g. empty query and category Books gives Books; otherwise
                            // its display name is used.
                            val title: String =
                                if (it.searchParams?.query.isNullOrEmpty() && !it.categoryName.isNullOrEmpty()) {
                                    it.categoryName ?: ""
                                } else {
                                    it.getDisplayName()
                                }

                            SavedSearchesWidgetItem(
                                id = it.getId(),
                                title = title,
                                info = buildSearchInfo(it),
                            )
                        },
                    )
                }
        }

        // Listen for opacity changes
        sharedPrefs.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?,
    ) {
        // Changes to any other key, or a null key, leave the state untouched.
        if (key != "widget_saved_searches_opacity")
            return
        viewModelScope.launchSetState {
            copy(opacity = sharedPrefs.getInt("widget_saved_searches_opacity", 100) / 100f)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering here matches the registration in init, so preference changes no longer
        // reach a cleared view model.
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(this)
    }

    private fun buildSearchInfo(search: SavedSearch): String {
        val hasCategory = !search.categoryName.isNullOrEmpty()
        val categories = search.getCategoriesInfoString()
        val refinements: String? = search.searchParams?.refinementValuesAsString
        // Non-empty refinements are appended in parentheses after the categories, e.g. Books with
        // new gives Books (new); otherwise only the categories string is returned.
        return if (hasCategory && !refinements.isNullOrEmpty()) {
            "$categories ($refinements)".trim()
        } else if (!refinements.isNullOrEmpty()) {
            "$categories ($refinements)".trim()
        } else {
            categories
        }
    }
}
