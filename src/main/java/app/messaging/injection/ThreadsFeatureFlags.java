/*
 * Reports threads as enabled, because isEnabled always returns true.
 */
package app.messaging.injection;

public abstract class ThreadsFeatureFlags {
	public static boolean isEnabled() {
		return true;
	}
}
