package res;

/** Resource ids of the app's R, under the names the code uses. */
public final class Colors {
    private Colors() {
    }

    public static final int loadingIndicator = com.valdadex.valdadex.R.color.loadingIndicator;
}
