/*
 * Switch whose isEnabled has no condition and always returns true.
 */
package app.injection;

public abstract class FeatureToggle {

  public static boolean isEnabled() {
    return true;
  }
}
