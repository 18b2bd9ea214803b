package app.validation;

import kotlin.coroutines.Continuation;

public interface SuspendStore {
  /**
   * Suspend function: returns the result or the coroutine suspension marker.
   */
  Object put(String key, Object value, Continuation continuation);
}
