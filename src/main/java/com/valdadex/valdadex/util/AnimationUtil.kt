/*
 * Builds linear rotation animations around the view's centre that last ANIMATION_DURATION and keep
 * their final angle.
 */
package com.valdadex.valdadex.util

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

object AnimationUtil {

    fun createRotationUp(): RotateAnimation {
        return createRotateAnimation(0f, 180f)
    }

    fun createRotationDown(): RotateAnimation {
        // Continuing from 180 to 360 returns the view to its starting orientation while it keeps
        // turning the same way.
        return createRotateAnimation(180f, 360f)
    }

    fun createRotateAnimation(from: Float, to: Float): RotateAnimation {
        val rotate = RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = ANIMATION_DURATION
        // Without fillAfter the view would snap back to its start angle when the animation ends.
        rotate.fillAfter = true
        rotate.interpolator = LinearInterpolator()
        return rotate
    }
}
