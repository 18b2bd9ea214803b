/*
 * Holds a constant switch; isEnabled returns true on every call.
 */
package notifications.optin;

public abstract class ViewFlags {
  public static boolean isEnabled() {
    return true;
  }
}
