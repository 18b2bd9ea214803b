package theme;

/** Resource ids of the app's R, under the names the code uses. */
public final class Colors {
    private Colors() {
    }

    public static final int barBackground = com.valdadex.valdadex.R.color.barBackground;
    public static final int barSelected = com.valdadex.valdadex.R.color.barSelected;
}
