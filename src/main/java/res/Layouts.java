package res;

/** Layout ids of the app's R, under the names the code uses. */
public final class Layouts {
    private Layouts() {
    }

    public static final int activity_user_overview = com.valdadex.valdadex.R.layout.activity_useroverview;
}
