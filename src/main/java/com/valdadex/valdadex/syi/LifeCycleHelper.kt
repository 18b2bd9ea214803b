/*
 * Follows baseContext through ContextWrapper layers until it reaches a LifecycleOwner; any other
 * non-owner Context makes the cast throw.
 */
package com.valdadex.valdadex.syi

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

fun getLifecycleOwner(context: Context) : LifecycleOwner {
    var current = context

    while (current !is LifecycleOwner) {
        current = (current as ContextWrapper).baseContext
    }

    return current
}
