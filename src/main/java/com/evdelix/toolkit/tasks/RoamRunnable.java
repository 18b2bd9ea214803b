/*
 * Wraps an optional delegate so that invalidate can switch it off or onlyRunOnce can limit it to
 * one run. Subclass work in onRun runs after the delegate, and run is final so these checks always
 * apply.
 */
package com.evdelix.toolkit.tasks;

public class RoamRunnable implements Runnable {
    private final Runnable baseRunnable;
    private boolean valid = true;
    private boolean runOnce = false;
    private boolean hasRun = false;

    public RoamRunnable(Runnable delegate) {
        this.baseRunnable = delegate;
    }

    public RoamRunnable() {
        this.baseRunnable = null;
    }

    public RoamRunnable onlyRunOnce() {
        runOnce = true;
        return this;
    }

    public final void invalidate() {
        valid = false;
    }

    @Override
    public final void run() {
        if (runOnce && hasRun) return;
        if (!valid) return;
        // Set before the delegate runs, so with onlyRunOnce a nested call to run returns early.
        hasRun = true;

        if (baseRunnable != null)
            baseRunnable.run();

        onRun();
    }

    public void onRun() {

    }
}
