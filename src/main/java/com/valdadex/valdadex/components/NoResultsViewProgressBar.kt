/*
 * Adds setShowing, which always hides the spinner and shows the content, then shows or hides the
 * whole view.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class NoResultsViewProgressBar(context: Context, attrs: AttributeSet?) : NoResultsView(context, attrs) {

    fun setShowing(show: Boolean) {
        this.updateLoadingState()
        this.visibility = if (show) View.VISIBLE else View.GONE
    }
}
