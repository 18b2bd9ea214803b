package app.login2;

/**
 * Declaration order fixes ordinal(); reordering changes ordinal values.
 */
public enum SocialConnectState {
    Connected,
    Unconnected,
    SocialLoginError;

    private static final ok.a_2 $ENTRIES = ok.b_2.a(values());
}
