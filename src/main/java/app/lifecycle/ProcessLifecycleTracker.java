/*
 * Keeps a process-wide foreground flag by counting started activities; getInstance registers it
 * once with the Application. The inner dispatcher updates the count on each start and stop, then
 * forwards the event to listeners added through addActivityCallbacks. The first start switches to
 * foreground and notifies ForegroundListeners immediately. When the count drops to zero, a task
 * delayed by 200 ms on the main looper declares background. Any start within that window cancels
 * the task, so a quick switch between activities produces no background event.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ProcessLifecycleTracker implements ActivityTracker {
  private static ProcessLifecycleTracker instance;
  private boolean isForeground;
  private int startedCount = 0;
  /**
   * Activities currently resumed: each is added on resume and removed on pause.
   */
  private final List resumedActivities = new ArrayList();
  private final ForegroundDispatcher foregroundDispatcher = new ForegroundDispatcher();
  private final ActivityCallbacksDispatcher activityCallbacks = new ActivityCallbacksDispatcher() {
    @Override
    public void onActivityPaused(Activity activity) {
      ProcessLifecycleTracker.this.resumedActivities.remove(activity);
      super.onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
      ProcessLifecycleTracker.this.resumedActivities.add(activity);
      super.onActivityResumed(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
      // Cancels a pending background transition. Stopping one activity and starting the next
      // within 200 ms keeps the app in foreground without sending any events.
      ProcessLifecycleTracker.this.handler.removeCallbacks(ProcessLifecycleTracker.this.delayedStopRunnable);
      ProcessLifecycleTracker.this.startedCount = ProcessLifecycleTracker.this.startedCount + 1;
      if (!ProcessLifecycleTracker.this.isForeground) {
        ProcessLifecycleTracker.this.isForeground = true;
        ProcessLifecycleTracker.this.foregroundDispatcher.onForeground(System.currentTimeMillis());
      }
      super.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
      // Keeps the count at zero or above when a stop arrives without a matching start, such as for
      // an activity started before the callbacks were registered.
      if (ProcessLifecycleTracker.this.startedCount > 0) {
        ProcessLifecycleTracker.this.startedCount = ProcessLifecycleTracker.this.startedCount - 1;
      }
      if (ProcessLifecycleTracker.this.startedCount == 0 && ProcessLifecycleTracker.this.isForeground) {
        // The background event carries the time the delay expires: a stop at 10000 ms posts the
        // task and records 10200 ms.
        ProcessLifecycleTracker.this.backgroundTimestamp = System.currentTimeMillis() + 200L;
        ProcessLifecycleTracker.this.handler.postDelayed(ProcessLifecycleTracker.this.delayedStopRunnable, 200L);
      }
      super.onActivityStopped(activity);
    }
  };
  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Runs on the main looper once the delay expires, unless a start has removed it first.
   */
  private final Runnable delayedStopRunnable = new Runnable() {
    @Override
    public void run() {
      ProcessLifecycleTracker.this.isForeground = false;
      ProcessLifecycleTracker.this.foregroundDispatcher.onBackground(ProcessLifecycleTracker.this.backgroundTimestamp);
    }
  };
  private long backgroundTimestamp;

  /**
   * Double-checked creation: the first caller's context registers the callbacks, and contexts
   * passed by later callers are ignored.
   */
  public static ProcessLifecycleTracker getInstance(Context context) {
    if (instance == null) {
      synchronized (ProcessLifecycleTracker.class) {
        if (instance == null) {
          instance = new ProcessLifecycleTracker();
          instance.registerCallbacks(context);
        }
      }
    }
    return instance;
  }

  @Override
  public void addActivityCallbacks(ActivityLifecycleListener listener) {
    this.activityCallbacks.addCallbacks(listener);
  }

  @Override
  public boolean isInForeground() {
    return this.isForeground;
  }

  @Override
  public void removeActivityCallbacks(ActivityLifecycleListener listener) {
    this.activityCallbacks.removeCallbacks(listener);
  }

  @Override
  public void addForegroundListener(ForegroundListener listener) {
    this.foregroundDispatcher.addForegroundListener(listener);
  }

  /**
   * The application context must be an Application, or this cast throws ClassCastException.
   */
  void registerCallbacks(Context context) {
    ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this.activityCallbacks);
  }

  public void removeForegroundListener(ForegroundListener listener) {
    this.foregroundDispatcher.removeForegroundListener(listener);
  }
}
