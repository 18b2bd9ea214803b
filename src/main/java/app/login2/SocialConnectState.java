/*
 * Three connection states; $ENTRIES lists them in declaration order for Kotlin's entries API.
 */
package app.login2;

public enum SocialConnectState {
    Connected,
    Unconnected,
    SocialLoginError;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
