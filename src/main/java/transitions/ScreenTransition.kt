package transitions

import com.valdadex.valdadex.R

/** The activity transition animations (R.anim ids) that screens pass when they open or close. */
object ScreenTransition {
    /** A pushed screen slides in from the right. */
    @JvmField val ENTER = R.anim.activity_left

    /** A pushed screen slides out to the right when it closes. */
    @JvmField val EXIT = R.anim.activity_right

    /** A modal screen slides up from the bottom. */
    @JvmField val OPEN = R.anim.activity_up

    /** A modal screen slides down when it closes. */
    @JvmField val CLOSE = R.anim.activity_down
}
