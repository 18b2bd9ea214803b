/*
 * Tells whether a key event is Enter being pressed down.
 */
package com.valdadex.valdadex.util.extensions

import android.view.KeyEvent

fun KeyEvent?.isPhysicalEnterKey(): Boolean {
    return this != null && this.keyCode == KeyEvent.KEYCODE_ENTER && this.action == KeyEvent.ACTION_DOWN
}
