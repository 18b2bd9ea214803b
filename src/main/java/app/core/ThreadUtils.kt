package app.core

import android.os.Looper

public fun checkNotOnMainThread() {
    // Threads without a looper get null, so they pass.
    ensure(Looper.myLooper() != Looper.getMainLooper()) { "checkNotOnMainThread called while on main thread." }
}
