/*
 * Sends runnables to one shared Handler, which uses the main looper unless prepare rebinds it, and
 * starts plain threads for background work. The two-argument runAsync runs work on a new thread
 * and then posts postWork through the shared Handler. cancel removes only callbacks still queued
 * on the current Handler.
 */
package com.evdelix.toolkit.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.Date;

public class TaskManager {
    private static final TaskManager instance = new TaskManager();
    private Handler handler = new Handler(Looper.getMainLooper());

    private TaskManager() {
    }

    public static void prepare() {
        // The no-argument Handler binds to the calling thread's Looper and throws if that thread
        // has none. Every later post and cancel goes to that thread.
        instance.handler = new Handler();
    }

    public static Handler getHandler() {
        return instance.handler;
    }

    public static void post(Runnable runnable) {
        instance.handler.post(runnable);
    }

    public static void postDelayed(long millis, Runnable runnable) {
        instance.handler.postDelayed(runnable, millis);
    }

    public static void postAtTime(long millis, Runnable runnable) {
        // Past times are clamped to a zero delay, so a time 500 ms ago runs as soon as possible
        // instead of being dropped.
        long diff = millis - System.currentTimeMillis();
        instance.handler.postDelayed(runnable, diff < 0 ? 0 : diff);
    }

    public static void postAtDate(Date date, Runnable runnable) {
        long diff = date.getTime() - System.currentTimeMillis();
        instance.handler.postDelayed(runnable, diff < 0 ? 0 : diff);
    }

    public static void cancel(Runnable runnable) {
        instance.handler.removeCallbacks(runnable);
    }

    public static void runAsync(Runnable task) {
        Thread runner = new Thread(task);
        runner.start();
    }

    public static void runAsync(Runnable work, Runnable postWork) {
        new RunnableTask(work, postWork).start();
    }

    private static class RunnableTask extends Thread {
        private final Runnable work;
        private final Runnable callback;

        public RunnableTask(Runnable work, Runnable postWork) {
            this.work = work;
            this.callback = postWork;
        }

        @Override
        public void run() {
            if (work != null)
                work.run();

            instance.handler.post(callback);
        }
    }
}
