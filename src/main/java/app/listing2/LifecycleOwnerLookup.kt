/*
 * Unwraps a context through its base contexts until one is a LifecycleOwner; a non-wrapper context
 * without one throws ClassCastException.
 */
package app.listing2

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

fun findLifecycleOwner(context: Context): LifecycleOwner
{
    var ctx = context

    while (ctx !is LifecycleOwner) {
        ctx = (ctx as ContextWrapper).baseContext
    }

    return ctx as LifecycleOwner
}
