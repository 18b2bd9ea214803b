/*
 * Contract for reporting app foreground state and forwarding activity lifecycle callbacks to
 * registered listeners.
 */
package app.lifecycle;

public interface ActivityTracker {
  void addActivityCallbacks(ActivityLifecycleListener activityLifecycleListener);

  void addForegroundListener(ForegroundListener foregroundListener);

  boolean isInForeground();

  void removeActivityCallbacks(ActivityLifecycleListener activityLifecycleListener);
}
