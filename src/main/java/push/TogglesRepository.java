package push;

import kotlin.coroutines.Continuation;

/**
 * All members suspend through their trailing Continuation and return Object.
 */
public interface TogglesRepository {
    Object fetchToggle(String str, Continuation continuation);

    Object fetchToggles(Continuation continuation);

    Object refreshToggles(Continuation continuation);
}
