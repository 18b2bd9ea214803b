/*
 * Shared interpolator instance that eases out to rest, for enter animations.
 */
package com.valdadex.valdadex.util.extensions

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

object DecelerationCurve : LinearOutSlowInInterpolator()
