package resources;

/** Resource ids of the app's R, under the names the code uses. */
public final class ViewResourceIds {
    private ViewResourceIds() {
    }

    public static final int toolbar = com.valdadex.valdadex.R.id.toolbar;
    public static final int toolbarAction = com.valdadex.valdadex.R.id.toolbarAction;
}
