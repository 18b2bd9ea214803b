/*
 * Opens one saved search from the widget, using the id found under itemIdKey in the action
 * parameters, after logging the interaction.
 */
package com.valdadex.valdadex.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import app.savedsearches.widget.logInteraction

class ItemClickActionCallback : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
        context.logInteraction("open_saved_search")

        // A missing id is read as null and interpolated into the path as the text null.
        val itemId = parameters[itemIdKey]
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://www.auction.example/search/named/1/$itemId")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    companion object {
        /**
         * The widget must store the id under this key when it builds the click action.
         */
        val itemIdKey = ActionParameters.Key<String>("key_item_id")
    }
}
