/*
 * Holds a constant switch; isEnabled returns true on every call.
 */
package app.itemlisting.viewmodel;

public abstract class ModuleFlags {
  public static boolean isEnabled() {
    return true;
  }
}
