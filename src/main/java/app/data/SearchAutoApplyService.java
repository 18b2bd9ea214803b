package app.data;

import com.valdadex.valdadex.models.search.ValdadexSearch;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SearchAutoApplyService {
    Object applyAutomatically(ValdadexSearch search, boolean enabled, Continuation continuation);

    Object applyAttributeFilter(ValdadexSearch search, FilterAttributeType attributeType, Continuation continuation);

    String normalizeQuery(String query);

    Object refreshSearchState(Continuation continuation);

    Object removeSavedSearch(String searchId, Continuation continuation);

    Object fetchSearchForQuery(String query, Continuation continuation);

    Object replaceAttributeFilter(ValdadexSearch search, FilterAttributeType attributeType, boolean enabled, Continuation continuation);

    Object runSearch(ValdadexSearch search, Continuation continuation);

    Object updateSearchFilters(ValdadexSearch search, String attribute, List values, Continuation continuation);

    /**
     * Fills in omitted arguments for applyAutomatically. Bit 2 of mask marks enabled as omitted,
     * so it becomes false. A non-null handler is rejected with UnsupportedOperationException.
     */
    static Object applyAutomatically$default(SearchAutoApplyService service, ValdadexSearch search, boolean enabled, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: applyAutomatically");
        }
        // Example: mask 2 passes enabled=false; mask 0 keeps the caller's value.
        if ((mask & 2) != 0) {
            enabled = false;
        }
        return service.applyAutomatically(search, enabled, continuation);
    }
}
