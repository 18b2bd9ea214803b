package com.valdadex.valdadex.util.extensions

import android.content.res.Resources

/** This many dp in pixels (fractions truncated). */
val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** This many pixels in dp (fractions truncated). */
val Int.toDp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/** A listing's object number as shown to users, in groups of three digits: 123 456 789. */
fun Int.toObjectNumber(): String = toString().reversed().chunked(3).joinToString(" ").reversed()
