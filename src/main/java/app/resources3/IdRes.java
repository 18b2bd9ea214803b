package app.resources3;

/** Resource ids of the app's R, under the names the code uses. */
public final class IdRes {
    private IdRes() {
    }

    public static final int bottomSheetRootContainer = com.valdadex.valdadex.R.id.container;
}
