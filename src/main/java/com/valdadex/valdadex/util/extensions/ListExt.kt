/*
 * Logs each list element's toString() at debug level under the given tag.
 */
package com.valdadex.valdadex.util.extensions

import android.util.Log

fun List<Any>.print(tag: String) {
    forEach {
        Log.d(tag, it.toString())
    }
}
