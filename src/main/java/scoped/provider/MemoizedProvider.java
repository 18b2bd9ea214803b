package scoped.provider;

import inject.ValueProvider;

/** A thread-safe {@link ValueProvider} decorator that caches the value provided to it. */
public final class MemoizedProvider implements ValueProvider {

  // Marks that no value has been cached yet.
  private static final Object UNSET_SENTINEL = new Object();

  /**
   * Volatile, so the unlocked read in get sees a value written under the lock. Null is distinct
   * from the sentinel, so a null result is cached too.
   */
  private volatile Object cachedValue = UNSET_SENTINEL;

  /**
   * Read only under the lock while nothing is cached, and set to null once a value is stored.
   */
  private volatile ValueProvider delegate;

  private MemoizedProvider(ValueProvider delegate) {
    this.delegate = delegate;
  }

  /** Returns a memoizing provider that caches the value returned by {@code factory}. */
  @SuppressWarnings("unchecked")         
  public static ValueProvider of(ValueProvider factory) {
    NullChecks.checkNotNull(factory);
    // Wrapping again would only add a second lock and cache, so the same instance is returned.
    if (factory instanceof MemoizedProvider) {
      return factory;
    } else {
      return new MemoizedProvider(factory);
    }
  }


  /**
   * Compares by identity, not equals. Because synchronized is reentrant, a nested get on the same
   * thread can cache a value first.
   */
  private static Object checkReentrantResult(Object currentResult, Object reentrantResult) {
    // A recursive call may already have cached a value; it has to match the new result.
    if ((currentResult == UNSET_SENTINEL) || (currentResult == reentrantResult)) {
      return reentrantResult;
    } else {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + currentResult
              + " & "
              + reentrantResult
              + ". This is likely due to a circular dependency.");
    }
  }

  @Override
  public Object get() {
    Object result = cachedValue;
    if (result == UNSET_SENTINEL) {
      synchronized (this) {
        // Reread under the lock, because another thread may have filled the cache while this one
        // waited.
        result = cachedValue;
        if (result == UNSET_SENTINEL) {
          // If this throws, nothing is cached and the delegate is kept, so the next call tries
          // again.
          result = delegate.get();
        
          cachedValue = checkReentrantResult(cachedValue, result);
        
          // Release the delegate to GC now.
          delegate = null;
        }
      }
    }
    return result;
  }
}
