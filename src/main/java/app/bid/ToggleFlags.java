/*
 * Holds a constant switch; isEnabled returns true on every call.
 */
package app.bid;

public abstract class ToggleFlags {
  public static boolean isEnabled() {
    return true;
  }
}
