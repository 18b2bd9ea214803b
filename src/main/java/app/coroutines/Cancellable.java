package app.coroutines;

/**
 * Interface hook for cancellable actions, one example being Futures
 */
public interface Cancellable {
    /**
     * Invoked to attempt the cancellation of an operation
     *
     * @return false if the operation completed before the cancellation was attempted
     */
    boolean cancel(boolean mayInterruptIfRunning);
}
