package resources;

/** Resource ids of the app's R, under the names the code uses. */
public final class StringRefs {
    private StringRefs() {
    }

    public static final int startHeaderIconDescription = com.valdadex.valdadex.R.string.startHeaderIconDescription;
}
