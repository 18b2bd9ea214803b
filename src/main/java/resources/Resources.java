package resources;

/** Resource ids of the app's R, under the names the code uses. */
public final class Resources {
    private Resources() {
    }

    public static final int STR_ITEMS_NEAR_YOU = com.valdadex.valdadex.R.string.STR_ITEMS_NEAR_YOU;
    public static final int STR_LAST_CHANCE = com.valdadex.valdadex.R.string.STR_LAST_CHANCE;
    public static final int STR_LATEST_SEARCH_IN = com.valdadex.valdadex.R.string.STR_LATEST_SEARCH_IN;
}
