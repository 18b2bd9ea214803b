package app.data;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BatchRepository {
    /**
     * Both calls take a list of ids and suspend.
     */
    Object cancelBatch(List ids, Continuation continuation);

    Object submitBatch(List ids, Continuation continuation);
}
