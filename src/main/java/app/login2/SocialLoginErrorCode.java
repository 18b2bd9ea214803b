package app.login2;

public enum SocialLoginErrorCode {
    /**
     * Each constant carries a distinct code string, returned unchanged by getCode.
     */
    SocialAccountNotConnected("MemberAuth_IncorrectUserOrPassword"),
    UnknownSocialLoginError("MemberAuth_UnknownError");

    private static final ok.a_2 $ENTRIES = ok.b_2.a(values());
    private final String code;

    SocialLoginErrorCode(String str) {
        this.code = str;
    }

    public final String getCode() {
        return this.code;
    }
}
