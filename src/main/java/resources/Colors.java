/*
 * Maps the color resources of buttons, cells, the favorite heart, the free-shipping background,
 * messages and titles onto the app's R.color ids. Each field is a static constant under the same
 * name, so code outside the app package reads them through this class.
 */
package resources;

/** Resource ids of the app's R, under the names the code uses. */
public final class Colors {
    /**
     * Private and empty, so the class only holds its constants.
     */
    private Colors() {
    }

    public static final int buttonBackgroundColor = com.valdadex.valdadex.R.color.buttonBackgroundColor;
    public static final int buttonContentColor = com.valdadex.valdadex.R.color.buttonContentColor;
    public static final int cellBackground = com.valdadex.valdadex.R.color.cellBackground;
    public static final int cellDivider = com.valdadex.valdadex.R.color.cellDivider;
    public static final int favoriteHeartTint = com.valdadex.valdadex.R.color.favoriteHeartTint;
    public static final int freeShippingBackground = com.valdadex.valdadex.R.color.freeShippingBackground;
    public static final int messageTextColor = com.valdadex.valdadex.R.color.messageTextColor;
    public static final int titleColor = com.valdadex.valdadex.R.color.titleColor;
}
