/*
 * Converts Float sizes between pixels and dp, truncating toward zero.
 */
package com.valdadex.valdadex.util.extensions

import android.content.res.Resources

val Float.toDp: Int
    get() = this.toInt().toDp

/**
 * The value is multiplied by system density, so 10f at density 2.5 gives 25.
 */
val Float.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
