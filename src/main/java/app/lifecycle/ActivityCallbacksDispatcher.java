/*
 * Fans each activity lifecycle event out to the registered ActivityLifecycleListener objects in
 * registration order. Registration and removal lock the list, and each event iterates over a copy
 * taken under that same lock. A listener may therefore add or remove listeners during dispatch
 * without disturbing the loop in progress, and such changes take effect from the next event.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public abstract class ActivityCallbacksDispatcher implements ActivityLifecycleListener {
  /**
   * Guarded by its own monitor. Duplicates are kept, so a listener added twice is called twice per
   * event, and one removeCallbacks call drops only one occurrence.
   */
  private final List<ActivityLifecycleListener> callbacks = new ArrayList<>();

  public void addCallbacks(ActivityLifecycleListener listener) {
    synchronized (this.callbacks) {
      this.callbacks.add(listener);
    }
  }

  public void removeCallbacks(ActivityLifecycleListener listener) {
    synchronized (this.callbacks) {
      this.callbacks.remove(listener);
    }
  }

  /**
   * Copies under the lock so that listener callbacks run without holding it.
   */
  private List<ActivityLifecycleListener> snapshot() {
    synchronized (this.callbacks) {
      return new ArrayList<>(this.callbacks);
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    for (ActivityLifecycleListener listener : snapshot()) {
      listener.onActivityCreated(activity, savedInstanceState);
    }
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    for (ActivityLifecycleListener listener : snapshot()) {
      listener.onActivityDestroyed(activity);
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {
    for (ActivityLifecycleListener listener : snapshot()) {
      listener.onActivityPaused(activity);
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    for (ActivityLifecycleListener listener : snapshot()) {
      listener.onActivityResumed(activity);
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    for (ActivityLifecycleListener listener : snapshot()) {
      listener.onActivitySaveInstanceState(activity, outState);
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {
    for (ActivityLifecycleListener listener : snapshot()) {
      listener.onActivityStarted(activity);
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    for (ActivityLifecycleListener listener : snapshot()) {
      listener.onActivityStopped(activity);
    }
  }
}
