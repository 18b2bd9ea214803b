package res;

/** Resource ids of the app's R, under the names the code uses. */
public final class Anims {
    private Anims() {
    }

    public static final int fragment_enter = com.valdadex.valdadex.R.anim.fragment_enter;
    public static final int fragment_pop_exit = com.valdadex.valdadex.R.anim.fragment_pop_exit;
}
