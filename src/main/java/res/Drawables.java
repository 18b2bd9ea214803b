package res;

/** Resource ids of the app's R, under the names the code uses. */
public final class Drawables {
    private Drawables() {
    }

    public static final int noMessagesIllustration = com.valdadex.valdadex.R.drawable.noMessagesIllustration;
}
