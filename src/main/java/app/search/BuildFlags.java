/*
 * isEnabled has no condition and returns true on every call.
 */
package app.search;

public abstract class BuildFlags {
   public static boolean isEnabled() {
      return true;
   }
}
