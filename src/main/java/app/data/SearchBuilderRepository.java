package app.data;

import com.valdadex.valdadex.models.search.SearchRefinement;
import com.valdadex.valdadex.models.search.ValdadexSearch;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SearchBuilderRepository {
    Object buildSearch(String query, int categoryId, SearchRefinement searchRefinement, boolean keepFilters, Continuation continuation);

    Object buildSearchForCategory(String query, GeoPoint geoPoint, int categoryId, Continuation continuation);

    Object clearSearchHistory(Continuation continuation);

    Object deleteSearchDraft(String draftId, Continuation continuation);

    Object loadSearchRefinement(int categoryId, Continuation continuation);

    Flow observeRecentSearches();

    Flow observeSearchDrafts(String query);

    Flow observeSearchRefinements(int categoryId);

    Flow observeSearchResults(int categoryId);

    Flow observeSearchSuggestions(String query);

    Object resetSearchBuilder(Continuation continuation);

    Object saveSearchDraft(ValdadexSearch search, boolean overwrite, Continuation continuation);

    /**
     * Bit 4 marks searchRefinement as omitted, giving null; bit 8 marks keepFilters, giving false.
     * query and categoryId always pass through. A non-null handler throws
     * UnsupportedOperationException.
     */
    static Object buildSearch$default(SearchBuilderRepository searchBuilderRepository, String query, int categoryId, SearchRefinement searchRefinement, boolean keepFilters, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: buildSearch");
        }
        // Example: mask 12 passes null and false together.
        return searchBuilderRepository.buildSearch(query, categoryId, (mask & 4) != 0 ? null : searchRefinement, (mask & 8) != 0 ? false : keepFilters, continuation);
    }
}
