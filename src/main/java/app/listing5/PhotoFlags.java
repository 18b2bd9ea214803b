/*
 * Holds a constant switch; isEnabled returns true on every call.
 */
package app.listing5;

public abstract class PhotoFlags {
  public static boolean isEnabled() {
    return true;
  }
}
