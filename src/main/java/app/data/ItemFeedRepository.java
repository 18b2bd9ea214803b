package app.data;

import kotlinx.coroutines.flow.Flow;

public interface ItemFeedRepository {
    /**
     * Both streams are keyed by one int item id.
     */
    Flow observeItemDetails(int itemId);

    Flow observeItemFeed(int itemId);
}
