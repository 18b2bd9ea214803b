/*
 * Runs a one-second tick on the main looper that asks each registered countdown for its remaining
 * time against ServiceManager's synced clock, then refreshes or expires it. Listeners are grouped
 * in sets keyed by a parent string; register and deregister edit these sets, and the tick walks
 * every set. start() arms the tick, and pause() lets the next tick end the loop. resume() rearms
 * the tick with a forced refresh, and stop() also drops every listener.
 */
package com.valdadex.valdadex.util;

import android.os.Handler;
import android.os.Looper;

import com.valdadex.valdadex.network.ServiceManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public class CountDownController {
    private static final long DISPLAY_LIMIT = TimeUnit.HOURS.toMillis(1);

    public interface TickListener {
        long getTimeRemaining(long syncedTime);
        void updateTimeDisplay();
        void expireAuction(CountDownController controller);
    }

    private boolean running = true;
    private boolean active = false;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private HashMap<String, HashSet<TickListener>> listenerMap = new HashMap<>();

    private int forcedUpdateIndex = 0;
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            long curTime = ServiceManager.getInstance().getSyncedTime();
            if (!active) {
                return;
            }
            // Every fourth tick, counting from construction or the last resume, refreshes all
            // listeners; other ticks touch only listeners under an hour or showing seconds.
            boolean forceUpdate = forcedUpdateIndex % 4 == 0;
            forcedUpdateIndex++;
            if (running) {
                // While paused, a tick neither reschedules nor notifies anyone, so the loop stays
                // stopped until resume().
                handler.postDelayed(updateRunnable, 1000L);
                    for (String parent : listenerMap.keySet()) {
                        for (TickListener listener : listenerMap.get(parent)) {
                            long timeRemaining = listener.getTimeRemaining(curTime);
                            if (forceUpdate || timeRemaining < DISPLAY_LIMIT || ValdadexFormatter.willDisplaySeconds(timeRemaining)) {
                                // A negative remaining time is always under DISPLAY_LIMIT, so
                                // expiry is checked on every tick.
                                if (timeRemaining < 0) {
                                    listener.expireAuction(CountDownController.this);
                                } else {
                                    listener.updateTimeDisplay();
                                }
                            }
                        }
                    }
            }
        }
    };

    public CountDownController(String name) { }

    public synchronized void register(String parent, TickListener tickListener) {
        getWeakSet(parent).add(tickListener);
    }

    public synchronized void deregister(String parent, TickListener tickListener) {
        getWeakSet(parent).remove(tickListener);
    }


    /**
     * Creates and stores an empty set for an unknown parent, even when called from deregister; the
     * sets hold strong references to their listeners.
     */
    private HashSet<TickListener> getWeakSet(String parent) {
        HashSet<TickListener> set;
        if (!listenerMap.containsKey(parent)) {
            set = new HashSet<>();
            listenerMap.put(parent, set);
        } else {
            set = listenerMap.get(parent);
        }
        return set;
    }

    public void start() {
        running = true;
        active = true;
        handler.removeCallbacks(updateRunnable);
        handler.postDelayed(updateRunnable, 1000L);
    }

    public void stop() {
        listenerMap.clear();
        active = false;
        running = false;
        handler.removeCallbacks(updateRunnable);
    }

    public void pause() {
        running = false;
    }

    public void resume() {
        running = true;
        forcedUpdateIndex = 0;

        handler.removeCallbacks(updateRunnable);
        handler.postDelayed(updateRunnable, 1000L);
    }

}
