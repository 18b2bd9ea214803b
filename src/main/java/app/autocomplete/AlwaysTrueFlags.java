/*
 * Holds a flag check whose isEnabled result is unconditionally true.
 */
package app.autocomplete;

public abstract class AlwaysTrueFlags {
  public static boolean isEnabled() {
    return true;
  }
}
