package app.ids;

/**
 * Bool resource ids.
 */
public abstract class BoolIds {
    public static int isTablet = com.valdadex.valdadex.R.bool.isTablet;
}
