/*
 * Reports messaging as enabled, because isEnabled always returns true.
 */
package app.messaging.injection;

public abstract class MessagingFeatureFlags {
	public static boolean isEnabled() {
		return true;
	}
}
