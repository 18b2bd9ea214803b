package res;

/** Resource ids of the app's R, under the names the code uses. */
public final class Styles {
    private Styles() {
    }

    public static final int emptyStateText = com.valdadex.valdadex.R.style.emptyStateText;
}
