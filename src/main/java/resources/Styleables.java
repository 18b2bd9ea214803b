package resources;

/** Resource ids of the app's R, under the names the code uses. */
public final class Styleables {
    private Styleables() {
    }

    public static final int[] favoriteButton = com.valdadex.valdadex.R.styleable.favoriteButton;
    public static final int favoriteButtonShowCounter = com.valdadex.valdadex.R.styleable.favoriteButton_showCounter;
}
