package app.data;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ActivityRepository {
    Flow observeActivity();

    Flow observeActivityFeed();

    /**
     * Pages by page number and page size, both passed as given.
     */
    Object loadActivityPage(int page, int pageSize, Continuation continuation);
}
