package push;

public enum LoginStatus {
    LOGGED_IN,
    LOGGED_OUT;

    /**
     * Built once from values() when the enum class initializes, in declaration order.
     */
    private static final ok.a_2 ENTRIES = ok.b_2.a(values());
}
