/*
 * Waits on the main looper for an item listing to finish closing and reports the outcome to a
 * weakly held listener. It refetches the listing through ItemListingManager with growing pauses
 * between fetches. start() only begins when a listing is set and that listing is neither complete
 * nor active. Each run of updateRunnable checks the stored listing and then fetches, and the fetch
 * callback either schedules the next run or ends the poll. Those steps share the running flag and
 * the attempt counter.
 */
package com.valdadex.valdadex.util;

import android.os.Handler;
import android.os.Looper;

import com.valdadex.valdadex.managers.ItemListingManager;
import com.valdadex.valdadex.models.item.ItemListing;

import java.lang.ref.WeakReference;

public class ClosingController {

    public interface ClosingListener {
        void onListingClosed();
        void onClosureFail();
    }

    /**
     * Eleven pauses that add up to 39600 ms; if the fetch after the last pause still finds the
     * listing open, failure is reported.
     */
    private final long[] INTERVALS = new long[]{100, 500, 1000, 2000, 2000, 2000, 2000, 5000, 7000, 8000, 10000 };
    private int attempt = 0;

    private ItemListing itemListing;
    private WeakReference<ClosingListener> closingListener;

    private boolean running = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // An active listing ends polling without telling the listener.
            if (itemListing.isActive()) {
                running = false;
            } else if (itemListing.isComplete()) {
                running = false;
                ClosingListener listener = closingListener.get();
                if (listener != null) {
                    listener.onListingClosed();
                }
            } else {
                startFetch();
            }
        }
    };

    public ClosingController(ClosingListener onClosingListener) {
        closingListener = new WeakReference<>(onClosingListener);
    }

    public void start() {
        if (!running && itemListing != null && !itemListing.isComplete() && !itemListing.isActive()) {
            running = true;
            handler.removeCallbacks(updateRunnable);
            handler.post(updateRunnable);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(updateRunnable);
    }

    public void setItemListing(ItemListing itemListing) {
        this.itemListing = itemListing;
    }

    private void startFetch() {
        if (!running) {
            return;
        }
        ItemListingManager.getInstance().fetchItemListing(itemListing.getId(), new ItemListing.Callback() {
            @Override
            public void onResult(boolean success, int status, String message, ItemListing item) {
                ClosingListener listener = closingListener.get();
                // A missing item counts as closed, and this branch does not check running.
                if (item == null) {
                    attempt = 0;
                    running = false;
                    if (listener != null) {
                        listener.onListingClosed();
                    }
                    return;
                }
                if (!item.isComplete()) {
                    // attempt is reset only when polling ends from this callback; stop() leaves it
                    // as is, so a later start continues the delay sequence from that point.
                    if (attempt < INTERVALS.length && running) {
                        handler.postDelayed(updateRunnable, INTERVALS[attempt]);
                        attempt++;
                    } else {
                        attempt = 0;
                        running = false;
                        if (listener != null) {
                            listener.onClosureFail();
                        }
                    }
                } else {
                    attempt = 0;
                    running = false;
                    if (listener != null) {
                        listener.onListingClosed();
                    }
                }
            }
        });
    }
}
