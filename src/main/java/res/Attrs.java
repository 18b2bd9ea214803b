/*
 * Every constant here holds an R.color id. Each one names a color resource to look up directly,
 * not a theme attribute to resolve.
 */
package res;

/** Resource ids of the app's R, under the names the code uses. */
public final class Attrs {
    /**
     * The private constructor means the class only holds constants.
     */
    private Attrs() {
    }

    public static final int colorAccent = com.valdadex.valdadex.R.color.colorAccent;
    public static final int colorAccentSecondary = com.valdadex.valdadex.R.color.colorAccentSecondary;
    public static final int colorAccentTertiary = com.valdadex.valdadex.R.color.colorAccentTertiary;
    public static final int colorBorder = com.valdadex.valdadex.R.color.colorBorder;
    public static final int colorIconOnAccent = com.valdadex.valdadex.R.color.colorIconOnAccent;
    public static final int colorSurface = com.valdadex.valdadex.R.color.colorSurface;
    public static final int colorTextOnAccent = com.valdadex.valdadex.R.color.colorTextOnAccent;
    public static final int colorTextPrimary = com.valdadex.valdadex.R.color.colorTextPrimary;
}
