/*
 * Contract for adding and removing keyboard visibility listeners tied to an activity.
 */
package com.valdadex.valdadex.util

import android.app.Activity

interface KeyboardWatcher {
    fun addKeyboardToggleListener(activity: Activity, listener: KeyboardToggleListener)
    fun removeKeyboardToggleListener(listener: KeyboardToggleListener)
}
