package app.time;

import java.util.concurrent.atomic.AtomicInteger;

/** Names the background pool's threads and makes them daemons, so they never keep the process alive. */
public final class ThreadFactory implements java.util.concurrent.ThreadFactory {
    public static final ThreadFactory DEFAULT = new ThreadFactory();
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "background-" + count.incrementAndGet());
        t.setDaemon(true);
        return t;
    }
}
