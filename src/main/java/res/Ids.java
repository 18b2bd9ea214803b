package res;

/** Resource ids of the app's R, under the names the code uses. */
public final class Ids {
    private Ids() {
    }

    public static final int fragment_container = com.valdadex.valdadex.R.id.fragment_container;
}
