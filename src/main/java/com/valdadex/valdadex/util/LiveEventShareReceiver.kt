/*
 * Logs which app a user picked when sharing a live event. getIntentSender builds a broadcast
 * PendingIntent that carries the event id and state, and its IntentSender is meant to be handed to
 * a chooser. When the chooser broadcasts back, onReceive reads those extras plus the chosen
 * component and logs them through the injected tracking manager.
 */
package com.valdadex.valdadex.util

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import com.valdadex.valdadex.managers.FirebaseTrackingManager
import com.valdadex.valdadex.managers.LiveSharedEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LiveEventShareReceiver: Hilt_LiveEventShareReceiver() {

    companion object {
        private const val EXTRA_EVENT_ID = "event_id"
        private const val EXTRA_EVENT_STATE = "event_state"

        fun getIntentSender(context: Context, eventId: String, eventState: String?): IntentSender {
            val intent = Intent(context, LiveEventShareReceiver::class.java)
            val extras = Bundle().apply {
                putString(EXTRA_EVENT_ID, eventId)
                putString(EXTRA_EVENT_STATE, eventState)
            }
            intent.putExtras(extras)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every call
            // and replaces its extras, so only the latest event id and state are kept.
            return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            ).intentSender
        }
    }

    @Inject
    lateinit var firebaseTrackingManager: FirebaseTrackingManager

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // Retrieve the selected package (app)
        val extras = intent.extras
        val eventId = extras?.getString(EXTRA_EVENT_ID)
        val eventState = extras?.getString(EXTRA_EVENT_STATE)
        // Filled in by the chooser with the picked target; if it is absent, the package name is
        // logged as null.
        val pkg = extras?.getParcelable<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        // Nothing is logged without an event id.
        eventId?.let {
            firebaseTrackingManager.logLiveEvent(LiveSharedEvent(eventId, eventState, pkg?.packageName))
        }
    }
}
