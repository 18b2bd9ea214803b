/*
 * Holds one fixed failed-login state, built when the class loads; getNotice returns that same
 * instance on every call.
 */
package app.notice;

public abstract class NoticeContent
{
    /**
     * Arguments are a title, a message and a further string, then five actions in order: one
     * PrimaryButton followed by four Cell actions, all sharing one target string.
     */
    private static final FailedLoginState notice = new FailedLoginState(
            "Failed login",
            "Your account is suspended because of good reasons. Please contact support for more information.",
            "2021-12-31",
            kotlin.collections.CollectionsKt.listOf(new FailedLoginAction[]{
                    new FailedLoginAction(ButtonType.PrimaryButton, "Action 1", "https://www.shop.example"),
                    new FailedLoginAction(ButtonType.Cell, "Action 2", "https://www.shop.example"),
                    new FailedLoginAction(ButtonType.Cell, "Action 3", "https://www.shop.example"),
                    new FailedLoginAction(ButtonType.Cell, "Action 4", "https://www.shop.example"),
                    new FailedLoginAction(ButtonType.Cell, "Action 5", "https://www.shop.example")
                    })
    );

    public static final FailedLoginState getNotice()
    {
        return NoticeContent.notice;
    }
}
