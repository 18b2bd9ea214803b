/*
 * Callback that receives whether the soft keyboard is shown and its height.
 */
package com.valdadex.valdadex.util

interface KeyboardToggleListener {
    fun onKeyboardToggled(isShown: Boolean, keyboardHeight: Int)
}
