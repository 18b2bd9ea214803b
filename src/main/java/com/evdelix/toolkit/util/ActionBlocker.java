/*
 * Counts nested blocks on user actions and holds queued runnables until the count returns to zero.
 * Each block pairs with one release, either direct or delayed through releaseRunnable. blocked
 * also clears every block once the latest one is at least BLOCK_TIMEOUT ms old. All state is
 * static, and the synchronized methods lock on the class.
 */
package com.evdelix.toolkit.util;

import android.util.Log;

import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.tasks.TaskManager;

import java.util.ArrayList;

public class ActionBlocker {
    public static final long BLOCK_TIMEOUT = 10000L;

    private static int blockCount = 0;
    private static long lastBlock = 0;

    private static final ArrayList<Runnable> pendingActions = new ArrayList<>();

    public static final Runnable releaseRunnable = new Runnable() {
        @Override
        public void run() {
            ActionBlocker.release();
        }
    };

    private ActionBlocker() {
    }

    public synchronized static boolean blocked() {
        if (blockCount != 0) {
            RLog.i("Input is blocked!");

            // The timeout counts from the most recent block, not the first. Even after releasing
            // everything, this call still returns true, so the caller's action is skipped once.
            if (System.currentTimeMillis() - lastBlock >= BLOCK_TIMEOUT) {
                releaseAll();
                return true;
            }

            return true;
        }

        return false;
    }

    public synchronized static void block() {
        Log.d("SYI", "BLOCKING");
        blockCount++;
        lastBlock = System.currentTimeMillis();
    }

    public synchronized static void release() {
        // Extra releases leave the count at zero and still flush the queue.
        if (blockCount > 0)
            blockCount--;

        if (blockCount == 0) {
            executePendingActions();
        }
    }

    public synchronized static void releaseAfterDelay(long millis) {
        // Posts the shared releaseRunnable on the TaskManager Handler, so each call undoes one
        // block when its delay ends.
        TaskManager.postDelayed(millis, releaseRunnable);
    }

    public synchronized static void releaseAll() {
        blockCount = 0;
        executePendingActions();
    }

    public synchronized static void runWhenUnblocked(Runnable runnable) {
        if (runnable == null)
            return;

        synchronized (pendingActions) {
            // When nothing is blocking, the runnable runs at once on the calling thread. Otherwise
            // it is queued once, with duplicates detected by equals.
            if (blockCount == 0) {
                runnable.run();
            } else {
                if (!pendingActions.contains(runnable)) {
                    pendingActions.add(runnable);
                }
            }
        }
    }

    private synchronized static void executePendingActions() {
        synchronized (pendingActions) {
            // Runs while holding both locks. Actions run from a snapshot, so an action that queues
            // another action here adds it to the emptied list for a later release.
            ArrayList<Runnable> actions = new ArrayList<>(pendingActions);
            pendingActions.clear();

            for (Runnable runnable : actions) {
                if (runnable != null)
                    runnable.run();
            }
        }
    }

    public static int getBlockCount() {
        return blockCount;
    }

    public static void printBlockCount() {
        RLog.d(blockCount + " blockers active");
    }
}
