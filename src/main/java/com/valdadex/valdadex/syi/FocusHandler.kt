/*
 * Declares a single callback for telling an implementer to clear focus.
 */
package com.valdadex.valdadex.syi

interface FocusHandler {
    fun clearFocus()
}
