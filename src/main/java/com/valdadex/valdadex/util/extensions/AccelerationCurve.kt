/*
 * Shared interpolator instance that speeds up into motion, for exit animations.
 */
package com.valdadex.valdadex.util.extensions

import androidx.interpolator.view.animation.FastOutLinearInInterpolator

object AccelerationCurve : FastOutLinearInInterpolator()
