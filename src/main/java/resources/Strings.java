/*
 * Holds the R.string ids of the login, picks-for-you, success and widget texts under their
 * resource names. Each constant is an id that can be passed to StringResources.string inside a
 * composition.
 */
package resources;

/** Resource ids of the app's R, under the names the code uses. */
public final class Strings {
    private Strings() {
    }

    public static final int loginButtonText = com.valdadex.valdadex.R.string.loginButtonText;
    public static final int loginViewMessage = com.valdadex.valdadex.R.string.loginViewMessage;
    public static final int picksForYouAltHeader = com.valdadex.valdadex.R.string.picksForYouAltHeader;
    public static final int picksForYouHeader = com.valdadex.valdadex.R.string.picksForYouHeader;
    public static final int successMessage = com.valdadex.valdadex.R.string.successMessage;
    public static final int widgetTitle = com.valdadex.valdadex.R.string.widgetTitle;
    public static final int widgetViewMessage = com.valdadex.valdadex.R.string.widgetViewMessage;
}
