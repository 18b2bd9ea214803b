/*
 * Handles a widget tap that opens the home page, logging the open_home interaction first.
 */
package com.valdadex.valdadex.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import app.savedsearches.widget.logInteraction

class HomeClickActionCallback : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
        context.logInteraction("open_home")

        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://www.auction.example/")
            // The callback context may not be an Activity, and such a context cannot start
            // activities without a new task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }
}
