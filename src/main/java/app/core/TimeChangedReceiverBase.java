/*
 * Broadcast receiver whose first broadcast looks up a TimeChangeHandler from the context and
 * passes this receiver to it; later broadcasts skip that work because the injected flag is set
 * under a lock.
 */
package app.core;

import Ei.e_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valdadex.valdadex.util.TimeChangedReceiver;

public abstract class TimeChangedReceiverBase extends BroadcastReceiver {
    /**
     * Volatile so the unlocked first check sees the true written inside the lock by another
     * thread.
     */
    private volatile boolean injected = false;

    private final Object lock = new Object();

    // Injects the receiver's dependencies once, using double-checked locking.
    protected void inject(Context context) {
        if (!this.injected) {
            Object monitor = this.lock;
            synchronized (monitor) {
                if (!this.injected) {
                    TimeChangeHandler handler = (TimeChangeHandler) Ci.e_2.a(context);
                    handler.onTimeChanged((TimeChangedReceiver) e_2.a(this));
                    // Set only after the handler call returns, so if it throws, the next broadcast
                    // tries again.
                    this.injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }
}
