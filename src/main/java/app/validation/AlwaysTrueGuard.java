/*
 * Holds a guard check whose isEnabled result is unconditionally true.
 */
package app.validation;

public abstract class AlwaysTrueGuard {
  public static boolean isEnabled() {
    return true;
  }
}
