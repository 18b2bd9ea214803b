/*
 * isEnabled returns the constant true, so every caller takes the enabled path.
 */
package app.search;

public abstract class RuntimeFlags {
   public static boolean isEnabled() {
      return true;
   }
}
