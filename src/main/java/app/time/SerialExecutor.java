/*
 * A task queue paired with an active slot keeps at most one wrapped task handed to the backing
 * executor at a time. Each finished task pulls the next one from the queue.
 */
package app.time;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its tasks one after another, in the order given, on the backing executor. */
public final class SerialExecutor implements Executor {
    private final Executor backing;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor backing) {
        this.backing = backing;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.offer(() -> {
            try {
                task.run();
            } finally {
                // This runs in finally, so the queue keeps moving even when a task throws. For
                // example, if A is running when B is submitted, B waits in the queue and is handed
                // on once A ends.
                scheduleNext();
            }
        });
        if (active == null) scheduleNext();
    }

    private synchronized void scheduleNext() {
        if ((active = tasks.poll()) != null) backing.execute(active);
    }
}
