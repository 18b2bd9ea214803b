package app.data;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface WatchlistRepository {
    /**
     * Adds many ids at once with a source string; removal takes one id.
     */
    Object addToWatchlist(List itemIds, String source, Continuation continuation);

    Object loadWatchlistItem(int itemId, Continuation continuation);

    Flow observeWatchlist(List items);

    Object removeFromWatchlist(int itemId, Continuation continuation);
}
