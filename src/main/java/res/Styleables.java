package res;

/** Resource ids of the app's R, under the names the code uses. */
public final class Styleables {
    private Styleables() {
    }

    public static final int[] FaceSwitch = com.valdadex.valdadex.R.styleable.FaceSwitch;
    public static final int FaceSwitch_accentColor = com.valdadex.valdadex.R.styleable.FaceSwitch_accentColor;
    public static final int FaceSwitch_borderColor = com.valdadex.valdadex.R.styleable.FaceSwitch_borderColor;
    public static final int FaceSwitch_icon = com.valdadex.valdadex.R.styleable.FaceSwitch_icon;
}
