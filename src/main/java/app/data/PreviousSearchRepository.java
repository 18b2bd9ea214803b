package app.data;

import com.valdadex.valdadex.models.previoussearch.PreviousSearch;
import com.valdadex.valdadex.models.search.ValdadexSearch;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface PreviousSearchRepository {
    /**
     * Returns a Flow, so collectors get updates rather than one snapshot.
     */
    Flow get();

    Object loadPreviousSearches(Continuation continuation);

    Object savePreviousSearch(PreviousSearch previousSearch, Continuation continuation);

    Object clearPreviousSearches(Continuation continuation);

    /**
     * Takes a full ValdadexSearch, unlike savePreviousSearch.
     */
    Object recordSearch(ValdadexSearch search, Continuation continuation);
}
