package app.data;

import kotlin.coroutines.Continuation;

/**
 * Stores, loads and clears one token; every call suspends.
 */
public interface TokenRepository {
    Object clearToken(Continuation continuation);

    Object loadToken(Continuation continuation);

    Object storeToken(String token, Continuation continuation);
}
