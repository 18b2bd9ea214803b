/*
 * Screen view model that maps UI events to analytics calls on the injected session store.
 */
package app.search.results

import base.ReduxViewModel
import push.UserSessionStore

class SearchResultsViewModel(
    private val valdadexAnalytics: UserSessionStore
): ReduxViewModel<BaseCollapsingResultsState>(BaseCollapsingResultsState()) {

    /**
     * Only ShareActionClick is handled and logged as a "share" event.
     */
    fun trackShareEvent(uiEvent: ResultsStateMarker) {
        when (uiEvent) {
            is ShareActionClick -> valdadexAnalytics.trackEvent(
                "share",
                "method" to "N/A",
                "content_type" to uiEvent.type,
                "item_id" to uiEvent.itemId
            )
        }
    }
}
