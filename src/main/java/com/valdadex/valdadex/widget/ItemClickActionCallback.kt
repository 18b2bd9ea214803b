package com.valdadex.valdadex.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import savedsearches.logInteraction
import L2.q_2
import M2.d_2
import O2.a_2

class ItemClickActionCallback : a_2 {
    override suspend fun a(
        context: Context,
        glanceId: q_2,
        parameters: d_2,
    ) {
        logInteraction(context, "open_saved_search")

        // The saved-search id is read from the action parameters and appended as the last path
        // segment.
        val itemId = parameters.b(itemIdKey)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://www.auction.example/search/named/1/$itemId")
            // Needed because the widget's context is not an activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    companion object {
        val itemIdKey = d_2.a_2<String>("key_item_id")
    }
}
