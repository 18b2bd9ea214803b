package app.data;

import kotlin.coroutines.Continuation;

public interface MiscApiService {
    /**
     * Fetches one entry by int id; the call suspends.
     */
    Object fetchMiscItem(int id, Continuation continuation);
}
