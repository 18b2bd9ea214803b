/*
 * Declares a single click callback that takes the clicked View and goes back.
 */
package com.valdadex.valdadex.syi

import android.view.View

interface SyiConfirmationClickHandler {
    fun goBack(v: View)
}
