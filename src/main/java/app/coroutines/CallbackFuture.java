/*
 * Future completed by hand through setResult, which posts each registered callback as a
 * DeferredTask on its chosen looper. Callbacks added after the result are posted at once. cancel
 * stops pending callbacks and, if no result was set, marks the future cancelled. The instance
 * monitor guards all state, and notifyAll from setResult or cancel wakes blocked get calls.
 */
package app.coroutines;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class CallbackFuture implements Cancellable, Future {
    /**
     * Cleared by cancel even after a result, so callbacks already posted skip onResult.
     */
    private boolean accepting = true;
    private boolean cancelled;
    private final List cancelables = new ArrayList();
    private boolean resolved;
    private final List resultCallbacks = new ArrayList();
    private Object result;

    public CallbackFuture addCallback(ResultCallback callback) {
        // Without a looper on this thread, DeferredTask falls back to the main looper.
        return addCallbackOnLooper(Looper.myLooper(), callback);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        synchronized (this) {
            if (isCancelled()) {
                return true;
            }
            accepting = false;
            for (Cancellable future : (List<Cancellable>) resultCallbacks) {
                future.cancel(mayInterruptIfRunning);
            }
            resultCallbacks.clear();
            // An already resolved future keeps its result and reports false, with its callbacks
            // still stopped.
            if (isDone()) {
                return false;
            }
            cancelled = true;
            notifyAll();
            for (Cancellable future : (List<Cancellable>) cancelables) {
                future.cancel(mayInterruptIfRunning);
            }
            cancelables.clear();
            return true;
        }
    }

    public CallbackFuture addCallbackOnLooper(Looper looper, final ResultCallback callback) {
        synchronized (this) {
            if (!isCancelled() && accepting) {
                DeferredTask task = new DeferredTask(looper) {
                    @Override
                    protected void execute() {
                        synchronized (CallbackFuture.this) {
                            if (accepting) {
                                callback.onResult(result);
                            }
                        }
                    }
                };
                // Not cancelled but done means resolved, so the task posts at once; it still joins
                // the list so cancel can stop it.
                if (isDone()) {
                    task.run();
                }
                resultCallbacks.add(task);
            }
        }
        return this;
    }

    public void setResult(Object result) {
        synchronized (this) {
            // Only the first result counts; calls after a result or after cancel are ignored.
            if (isDone()) {
                return;
            }
            this.result = result;
            resolved = true;
            cancelables.clear();
            notifyAll();
            for (DeferredTask sync : (List<DeferredTask>) resultCallbacks) {
                sync.run();
            }
            resultCallbacks.clear();
        }
    }

    @Override
    public Object get() throws InterruptedException {
        synchronized (this) {
            // Loops on spurious wakeups; after cancel without a result it returns null rather than
            // throwing.
            while (!isDone()) {
                wait();
            }
            return result;
        }
    }

    @Override
    public boolean isCancelled() {
        boolean z;
        synchronized (this) {
            z = cancelled;
        }
        return z;
    }

    @Override
    public boolean isDone() {
        boolean z;
        synchronized (this) {
            z = cancelled || resolved;
        }
        return z;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException {
        synchronized (this) {
            // For example, 2.5 ms is 2,500,000 ns, giving wait(2, 500000).
            long nanos = unit.toNanos(timeout);
            if (!isDone() && nanos > 0) {
                // The wait keeps the sub-millisecond part, and a timeout of zero or less does not
                // wait. Returns null on timeout.
                wait(nanos / 1000000L, (int) (nanos % 1000000L));
            }
            return result;
        }
    }
}
