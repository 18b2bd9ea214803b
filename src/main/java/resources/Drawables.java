/*
 * Gathers the drawable ids of the box images, the heart states, the home and trailing icons and
 * the image placeholder. Each constant copies the R.drawable id of the same name, so callers reach
 * all of them through one class.
 */
package resources;

/** Resource ids of the app's R, under the names the code uses. */
public final class Drawables {
    /**
     * No instances are made; the class holds only its constants.
     */
    private Drawables() {
    }

    public static final int boxImage = com.valdadex.valdadex.R.drawable.boxImage;
    public static final int boxOverlayImage = com.valdadex.valdadex.R.drawable.boxOverlayImage;
    public static final int heartFilled = com.valdadex.valdadex.R.drawable.heartFilled;
    public static final int heartFilledWhiteBorder = com.valdadex.valdadex.R.drawable.heartFilledWhiteBorder;
    public static final int heartOutline = com.valdadex.valdadex.R.drawable.heartOutline;
    public static final int heartTranslucent = com.valdadex.valdadex.R.drawable.heartTranslucent;
    public static final int homeIcon = com.valdadex.valdadex.R.drawable.homeIcon;
    public static final int imagePlaceholder = com.valdadex.valdadex.R.drawable.imagePlaceholder;
    public static final int trailingIcon = com.valdadex.valdadex.R.drawable.trailingIcon;
}
