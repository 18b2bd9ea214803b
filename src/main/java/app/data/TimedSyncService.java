package app.data;

import kotlin.coroutines.Continuation;

public interface TimedSyncService {
    /**
     * Suspends; the timestamp and both ints are passed together.
     */
    Object scheduleSync(long timestamp, int first, int second, Continuation continuation);

    Object syncNow(Continuation continuation);
}
