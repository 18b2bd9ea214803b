/*
 * Reports onboarding as enabled, because isEnabled always returns true.
 */
package app.savedsearch.onboarding;

public abstract class FeatureFlags {
	public static boolean isEnabled() {
		return true;
	}
}
