package app.data;

import com.valdadex.valdadex.models.search.ValdadexSearch;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Category history and search. Flow methods stream updates; Object methods are suspend calls.
 */
public interface CategoryHistoryApi {
    Flow getLastViewedCategories(int limit);

    // Kotlin default-argument bridge: bit 1 of the mask selects the default limit.
    static Flow getLastViewedCategories$default(CategoryHistoryApi categoryHistoryApi, int limit, int mask, Object marker) {
        // A non-null marker signals an unsupported super call with defaults, so this fails fast.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLastViewedCategories");
        }
        // limit is the only parameter, so bit 1 is its bit. When it is set, limit becomes 2.
        if ((mask & 1) != 0) {
            limit = 2;
        }
        return categoryHistoryApi.getLastViewedCategories(limit);
    }

    Object getPopularCategories(Continuation continuation);

    Flow observeSearchSuggestions(String query);

    Flow observeRecentCategories(int limit);

    Flow observeFavouriteCategories();

    Object getCategoryByName(String name, Continuation continuation);

    Object clearHistory(Continuation continuation);

    Object search(ValdadexSearch valdadexSearch, int page, Continuation continuation);
}
