package com.valdadex.valdadex.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import savedsearches.logInteraction
import L2.q_2
import M2.d_2
import O2.a_2

class HomeClickActionCallback : a_2 {
    override suspend fun a(
        context: Context,
        glanceId: q_2,
        parameters: d_2,
    ) {
        // Logged before launching, so the tap is counted even if the activity fails to start.
        logInteraction(context, "open_home")

        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://www.auction.example/")
            // Needed because the widget's context is not an activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }
}
