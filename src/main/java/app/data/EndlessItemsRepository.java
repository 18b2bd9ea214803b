package app.data;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface EndlessItemsRepository {
    Flow getEndlessItems(String key, List fields);

    Object setEndlessItems(String key, List items, String nextPage, Continuation continuation);

    Object clearEndlessItems(String key, Continuation continuation);

    /**
     * Bit 4 marks nextPage as omitted; it becomes an empty string, not null. A non-null handler
     * throws UnsupportedOperationException.
     */
    static Object setEndlessItems$default(EndlessItemsRepository endlessItemsRepository, String key, List items, String nextPage, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setEndlessItems");
        }
        if ((mask & 4) != 0) {
            nextPage = "";
        }
        return endlessItemsRepository.setEndlessItems(key, items, nextPage, continuation);
    }

    /**
     * Bit 2 marks fields as omitted; it becomes the single pattern *.*.*.*. The key always passes
     * through.
     */
    static Flow getEndlessItems$default(EndlessItemsRepository endlessItemsRepository, String key, List fields, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEndlessItems");
        }
        if ((mask & 2) != 0) {
            fields = CollectionsKt.listOf("*.*.*.*");
        }
        return endlessItemsRepository.getEndlessItems(key, fields);
    }
}
