/*
 * Broadcast receiver that, for the copy-object-number action, copies the string extra to the
 * clipboard and logs a share event with that value as the item id.
 */
package app.home

import android.content.Context
import android.content.Intent
import app.util2.ContextActions
import push.UserSessionStore
import receivers.BaseBroadcastReceiver

class ShareSheetReceiver(
    private val analytics: UserSessionStore
) : BaseBroadcastReceiver() {

    companion object {
        const val SHARE_SHEET_COPY_OBJECT_NUMBER = "share_sheet_copy_object_number"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // The base receiver's handling runs first, for every intent.
        super.onReceive(context, intent)

        if (intent?.action == SHARE_SHEET_COPY_OBJECT_NUMBER) {
            // A missing extra ends handling before anything is copied or tracked.
            val objectNumber = intent?.getStringExtra("extra_text_to_copy") ?: return
            ContextActions.copyToClipboard(objectNumber, context)
            analytics.trackEvent(
                "share",
                "method" to "copy object number",
                "content_type" to "item_id",
                "item_id" to objectNumber
            )
        }
    }
}
