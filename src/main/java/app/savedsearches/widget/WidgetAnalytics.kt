/*
 * Reports widget interactions to Firebase Analytics as a widget_interacted event tagged with type
 * saved_searches and the given action.
 */
package app.savedsearches.widget

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent

internal fun Context.logInteraction(action: String) = logEvent(action)

private fun Context.logEvent(action: String) {
    FirebaseAnalytics.getInstance(this)
        .logEvent("widget_interacted") {
            param("type", "saved_searches")
            param("action", action)
        }
}
