/*
 * Declares a single callback that asks an implementer to scroll to the bottom.
 */
package com.valdadex.valdadex.syi

interface ScrollCommandListener {
    fun onScrollToBottom();
}
