/*
 * Writes the SDK's error and info messages to Logcat under one tag.
 */
package com.selviren.mobile.sdk.core.log

import android.util.Log

private const val TAG = "KlarnaMobileSDK"

internal fun logError(message: String) {
    Log.e(TAG, message)
}

internal fun logInfo(message: String) {
    Log.i(TAG, message)
}
