/*
 * Feeds the fragment's search state: on creation it resets the search builder and clears the
 * search history, then collects recent searches whose causes match.
 */
package di.fragment

import androidx.lifecycle.viewModelScope
import app.data.SearchBuilderRepository
import app.search.cause.causesMatch
import base.ReduxViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class LastChanceViewModel @Inject constructor(
    private val searchRepository: SearchBuilderRepository,
) : ReduxViewModel<LastChanceState>(initialState = LastChanceState()) {

    init {
        viewModelScope.launch {
            searchRepository.resetSearchBuilder()
            searchRepository.clearSearchHistory()
            val recentSearches = searchRepository.observeRecentSearches()
            // Each matching search raises the counter by one, for example from 2 to 3, so the
            // fragment's observer fires even when the search is unchanged.
            collectAndSetState(recentSearches.filter { it.causesMatch() }) {
                copy(
                    valdadexSearch = it,
                    valdadexSearchIncrement = valdadexSearchIncrement + 1
                )
            }
        }
    }
}
