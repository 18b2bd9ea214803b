/*
 * Hands out coroutine dispatchers; each default method returns the matching kotlinx Dispatchers
 * instance, so an implementer can override one without touching the others.
 */
package app.core;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public interface DispatcherProvider {
    default CoroutineDispatcher getMain() {
        return Dispatchers.getMain();
    }

    default CoroutineDispatcher getDefault() {
        return Dispatchers.getDefault();
    }

    default CoroutineDispatcher getIO() {
        return Dispatchers.getIO();
    }
}
