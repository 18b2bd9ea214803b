package resources;

/** Resource ids of the app's R, under the names the code uses. */
public final class ColorResources {
    private ColorResources() {
    }

    public static final int background = com.valdadex.valdadex.R.color.background;
    public static final int valueText = com.valdadex.valdadex.R.color.valueText;
}
