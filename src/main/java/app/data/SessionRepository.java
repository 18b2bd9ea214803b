package app.data;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SessionRepository {
    /**
     * Does not suspend and answers at once, unlike refreshSession.
     */
    boolean isSessionActive();

    Object refreshSession(Continuation continuation);

    Flow observeSession();
}
