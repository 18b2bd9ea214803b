package resources;

/** Resource ids of the app's R, under the names the code uses. */
public final class ColorRefs {
    private ColorRefs() {
    }

    public static final int startHeaderIconTint = com.valdadex.valdadex.R.color.startHeaderIconTint;
}
