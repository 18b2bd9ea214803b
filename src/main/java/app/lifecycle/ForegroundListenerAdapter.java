/*
 * Lets implementers handle only onForeground, because onBackground does nothing by default.
 */
package app.lifecycle;

public abstract class ForegroundListenerAdapter implements ForegroundListener {
  @Override
  public void onBackground(long timestamp) {
  }
}
