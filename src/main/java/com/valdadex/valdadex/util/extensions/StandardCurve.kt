package com.valdadex.valdadex.util.extensions

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Standard curve implementation for performing state animations, like
 * enabling / disabling a widget or loading state.
 */
object StandardCurve : FastOutSlowInInterpolator()
