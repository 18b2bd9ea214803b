/*
 * Holds a feature check whose isEnabled result is unconditionally true.
 */
package app.autocomplete;

public abstract class AlwaysTrueChecks {
  public static boolean isEnabled() {
    return true;
  }
}
