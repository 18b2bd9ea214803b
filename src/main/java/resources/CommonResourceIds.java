package resources;

/** Layout ids of the app's R, under the names the code uses. */
public final class CommonResourceIds {
    private CommonResourceIds() {
    }

    public static final int activity_template_select = com.valdadex.valdadex.R.layout.activity_template_select;
}
