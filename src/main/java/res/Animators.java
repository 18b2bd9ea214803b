package res;

/** Resource ids of the app's R, under the names the code uses. */
public final class Animators {
    private Animators() {
    }

    public static final int fragment_exit = com.valdadex.valdadex.R.animator.fragment_exit;
    public static final int fragment_pop_enter = com.valdadex.valdadex.R.animator.fragment_pop_enter;
}
