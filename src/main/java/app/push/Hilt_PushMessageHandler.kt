/*
 * A subclass's onReceive has to call this first so that its injected fields are set before it uses
 * them.
 */
package app.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/** PushMessageHandler's Hilt base: the first onReceive injects its fields from the application component. */
abstract class Hilt_PushMessageHandler : BroadcastReceiver() {
    @Volatile
    private var injected = false

    override fun onReceive(context: Context, intent: Intent) {
        // The volatile read lets later broadcasts skip the lock; the flag is rechecked inside it
        // so two racing first calls inject only once.
        if (injected) return
        synchronized(this) {
            if (!injected) {
                (BroadcastReceiverComponentManager.generatedComponent(context) as PushMessageHandler_GeneratedInjector)
                    .injectPushMessageHandler(this as PushMessageHandler)
                injected = true
            }
        }
    }
}
