/*
 * Declares the saved-search data contract in Kotlin coroutine style. Reads are exposed as Flow
 * streams that callers collect. Writes, loads, refreshes and clears are suspend-style calls: each
 * takes a trailing Continuation and returns Object, so an implementation may return a result
 * directly or suspend.
 */
package app.calredor;

import com.valdadex.valdadex.models.search.SavedSearch;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SavedSearchDataSource {
    Flow getAllSearches();

    Flow getSavedSearches();

    Flow getSearchesWithPushEnabled();

    Flow getSearchesWithWebPushEnabled();

    Flow getRecentSearches();

    Flow getSearchByQuery(String query);

    Flow getSearchSettings();

    Object saveSearch(SavedSearch search, boolean enabled, Continuation continuation);

    Object updateSearch(String id, String value, Continuation continuation);

    Object loadSearches(Continuation continuation);

    Object refreshAllSavedSearchSettings(Continuation continuation);

    Object clearAllSearches(Continuation continuation);

    Flow getUpdates();

    Flow getPageStream(int page);

    Flow getDeletedItems();

    Flow getBadgeCount();
}
