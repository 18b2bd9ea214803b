/*
 * Receives app foreground and background transitions, each with a timestamp.
 */
package app.lifecycle;

public interface ForegroundListener {
  void onBackground(long timestamp);

  void onForeground(long timestamp);
}
