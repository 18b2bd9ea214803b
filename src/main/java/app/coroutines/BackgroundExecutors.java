package app.coroutines;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.time.SerialExecutor;
import app.time.ThreadFactory;

/**
 * Shared cached thread pool, and serial executors backed by it, for the purpose
 * of offloading work from the main thread.
 */
public abstract class BackgroundExecutors {
    /**
     * Threads are created on demand, reused when idle, and dropped after a minute of idleness.
     */
    private static final ExecutorService cachedPool =
            Executors.newCachedThreadPool(ThreadFactory.DEFAULT);

    /**
     * Returns a new serial executor backed by the shared cached thread pool
     */
    public static Executor getSerialExecutor() {
        // Each call creates a new instance; keep one to send related tasks through it.
        return new SerialExecutor(cachedPool);
    }

    /**
     * Returns the shared cached thread pool to fan out work.
     */
    public static ExecutorService getExecutorService() {
        // Shared by every serial executor, so shutting it down affects all of them.
        return cachedPool;
    }
}
