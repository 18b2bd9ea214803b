/*
 * Injects SmsBroadcastReceiver's members through Hilt's broadcast-receiver component on the first
 * onReceive that has a context. Double-checked locking on a volatile flag makes this happen once.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valdadex.valdadex.screens.verification.onetimepassword.SmsBroadcastReceiver
import com.valdadex.valdadex.screens.verification.onetimepassword.SmsBroadcastReceiver_GeneratedInjector
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/** SmsBroadcastReceiver's Hilt base: the first broadcast injects its fields from the application component. */
abstract class AppBroadcastReceiver : BroadcastReceiver() {
    @Volatile
    private var injected = false

    override fun onReceive(context: Context?, intent: Intent) {
        // This fast path skips the lock. A null context leaves the receiver uninjected until a
        // later broadcast brings one.
        if (injected || context == null) return
        synchronized(this) {
            // Checked again under the lock so that two concurrent broadcasts inject only once.
            if (!injected) {
                (BroadcastReceiverComponentManager.generatedComponent(context) as SmsBroadcastReceiver_GeneratedInjector)
                    .injectSmsBroadcastReceiver(this as SmsBroadcastReceiver)
                injected = true
            }
        }
    }
}
