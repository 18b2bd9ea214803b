package app.coroutines;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Defers a task to the handler of a given looper. If no looper is supplied, the
 * calling thread's looper is used, or the main looper if the calling thread has none.
 *
 * Calling run on this instance posts the task to that handler once. When fired, the
 * subclass's `execute()` will be called once and only once unless the task was cancelled.
 *
 * Use `cancel(...)` to cancel execution. `onCancelled` will be called once and only once
 * if not executed
 */
public abstract class DeferredTask implements Cancellable, Runnable {
    private final Runnable scheduledRunnable;
    private final Handler handler;
    private boolean isExecuted = false;
    private boolean isScheduled = false;
    private boolean isCancelled = false;
    private final List cancelListeners = new ArrayList();
    private final List completionListeners = new ArrayList();

    protected abstract void execute();

    /**
     * The handler is fixed at construction: the given looper, else the caller's looper, else the
     * main looper.
     */
    public DeferredTask(Looper looper) {
        if (looper != null) {
            handler = new Handler(looper);
        } else {
            Looper currentLooper = Looper.myLooper();
            if (currentLooper != null) {
                handler = new Handler(currentLooper);
            } else {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        // Runs under the task lock, so cancel() from another thread waits until execute() returns.
        // If execute() throws, isExecuted stays false and listeners are skipped.
        this.scheduledRunnable = new Runnable() {
            @Override
            public void run() {
                synchronized (DeferredTask.this) {
                    // A cancel between posting and firing turns this into a no-op.
                    if (isDone()) {
                        return;
                    }
                    execute();
                    isExecuted = true;
                    for (Runnable listener : (List<Runnable>) DeferredTask.this.completionListeners) {
                        listener.run();
                    }
                    cancelListeners.clear();
                    completionListeners.clear();
                }
            }
        };
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        synchronized (this) {
            if (isDone()) {
                return false;
            }
            isCancelled = true;
            // Removing the pending post stops execute() from firing later.
            handler.removeCallbacks(scheduledRunnable);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DeferredTask.this.onCancelled();
                }
            });
            for (Cancellable future : (List<Cancellable>) cancelListeners) {
                future.cancel(mayInterruptIfRunning);
            }
            cancelListeners.clear();
            completionListeners.clear();
        }
        return true;
    }

    public final boolean isDone() {
        synchronized (this) {
            return isExecuted || isCancelled;
        }
    }

    protected void onCancelled() {
    }

    @Override
    public final void run() {
        synchronized (this) {
            if (isDone() || isScheduled) {
                return;
            }
            isScheduled = true;
            handler.post(scheduledRunnable);
        }
    }
}
