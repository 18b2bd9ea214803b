package app.data;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SearchFeedRepository {
    Flow observeFeed(int categoryId, String query, int pageSize);

    /**
     * Like observeFeed, with an added filter string and sort order.
     */
    Flow observeFilteredFeed(int categoryId, String query, int pageSize, String filter, String sortOrder);

    /**
     * Fetches by page number and page size.
     */
    Object fetchFeedPage(int page, int pageSize, Continuation continuation);
}
