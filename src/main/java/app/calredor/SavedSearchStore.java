/*
 * Smaller saved-search storage contract: a Flow of searches, plus suspend-style clear and
 * lookup-by-query calls.
 */
package app.calredor;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SavedSearchStore {
    Object clearAll(Continuation continuation);

    Flow getSearches();

    Object getSearchByQuery(String query, Continuation continuation);
}
