package resources;

/** Resource ids of the app's R, under the names the code uses. */
public final class ColorResourceIds {
    private ColorResourceIds() {
    }

    public static final int pdfPagePlaceholder = com.valdadex.valdadex.R.color.pdfPagePlaceholder;
}
