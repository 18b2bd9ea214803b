/*
 * Supplies the base receiver with one SavedSearchesWidget, created with the receiver and returned
 * on every call.
 */
package com.valdadex.valdadex.widget

import savedsearches.BaseWidgetReceiver
import app.savedsearches.widget.SavedSearchesWidget

class SavedSearchesWidgetReceiver : BaseWidgetReceiver() {
    private val savedSearchesWidget = SavedSearchesWidget()

    override fun getWidget(): SavedSearchesWidget {
        return savedSearchesWidget
    }
}
