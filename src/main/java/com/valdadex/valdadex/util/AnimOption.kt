/*
 * Pairs enter and exit animation resources; SLIDE_UP slides the new screen in with no exit
 * animation.
 */
package com.valdadex.valdadex.util

import com.valdadex.valdadex.R

enum class AnimOption(val enterAnim: Int, val exitAnim: Int) {
    NONE(R.anim.activity_none, R.anim.activity_none),
    SLIDE_UP(R.anim.activity_up, R.anim.activity_none)
}
