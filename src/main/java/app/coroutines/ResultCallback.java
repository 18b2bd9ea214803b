/*
 * Receives a result; CallbackFuture calls onResult on the callback's looper once resolved.
 */
package app.coroutines;

public interface ResultCallback {
    void onResult(Object result);
}
