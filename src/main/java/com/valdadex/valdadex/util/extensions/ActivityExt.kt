package com.valdadex.valdadex.util.extensions

import android.app.Activity
import android.os.Build

/**
 * Sets the requested orientation, except on API 26 where it is skipped.
 */
fun Activity.setScreenOrientation(screenOrientation: Int) {
    // The request is silently dropped here, so callers get no signal.
    if (Build.VERSION.SDK_INT == 26) return

    requestedOrientation = screenOrientation
}
