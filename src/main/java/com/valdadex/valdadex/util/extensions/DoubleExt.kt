/*
 * Helpers that convert a Double by display density and format it as weight text.
 */
package com.valdadex.valdadex.util.extensions

import android.content.res.Resources

val Double.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Values below 1 are shown in grams, so 0.25 becomes "250 g". Larger values are truncated to
 * kilograms, so 2.7 becomes "2 kg".
 */
val Double.formatWeight: String get() = if (this < 1) "${(this * 1000).toInt()} g" else "${this.toInt()} kg"
