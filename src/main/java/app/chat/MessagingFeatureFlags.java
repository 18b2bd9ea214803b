/*
 * Reports messaging as enabled: isEnabled returns true with no condition.
 */
package app.chat;

public abstract class MessagingFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
