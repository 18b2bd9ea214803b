/*
 * Wraps an optional action that runs on every call to run until enable() is set; after that, calls
 * return once it has run.
 */
package app.mainthread;

public final class ConditionalRunnable implements Runnable {
    private final boolean active;
    private final Runnable action;
    private boolean enabled;
    private boolean ran;

    public ConditionalRunnable(Runnable action) {
        this.action = action;
        active = true;
    }

    // Once enabled, the action runs at most once.
    public final ConditionalRunnable enable() {
        this.enabled = true;
        return this;
    }

    private final void onComplete() {
    }

    @Override
    public void run() {
        // A run made before enable() still counts, so enabling afterwards blocks every later run.
        if (enabled && ran) return;
        if (!active) return;
        ran = true;
        if (action != null) {
            action.run();
        }
        onComplete();
    }
}
