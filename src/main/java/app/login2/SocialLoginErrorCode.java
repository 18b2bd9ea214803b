/*
 * Maps each social-login error to a fixed string code, read through getCode. The code is stored in
 * a final field per constant and never changes after construction.
 */
package app.login2;

public enum SocialLoginErrorCode {
    SocialAccountNotConnected("MemberAuth_IncorrectUserOrPassword"),
    UnknownSocialLoginError("MemberAuth_UnknownError");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String code;

    SocialLoginErrorCode(String str) {
        this.code = str;
    }

    public final String getCode() {
        return this.code;
    }
}
