/*
 * Throws IllegalStateException when called on the main looper's thread, and ThreadUtils forwards
 * to the same check.
 */
package app.core

import android.os.Looper

public fun checkNotOnMainThread() {
    check(Looper.myLooper() != Looper.getMainLooper()) { "checkNotOnMainThread called while on main thread." }
}

object ThreadUtils {
    fun checkNotOnMainThread() = app.core.checkNotOnMainThread()
}
