package res;

/** Resource ids of the app's R, under the names the code uses. */
public final class StringRes {
    private StringRes() {
    }

    public static final int Campaign_Expanding_Show_Less = com.valdadex.valdadex.R.string.Campaign_Expanding_Show_Less;
    public static final int Campaign_Expanding_Show_More = com.valdadex.valdadex.R.string.Campaign_Expanding_Show_More;
}
