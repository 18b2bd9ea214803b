/*
 * Double-checked injection. The volatile flag lets later broadcasts skip the lock, and the lock
 * keeps two concurrent first broadcasts from injecting twice.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valdadex.valdadex.deeplinking.InstallReceiver
import com.valdadex.valdadex.deeplinking.InstallReceiver_GeneratedInjector
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/** InstallReceiver's Hilt base: the first broadcast injects its fields from the application component. */
abstract class BaseReceiver : BroadcastReceiver() {
    @Volatile
    private var injected = false

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context returns without injecting, so the next broadcast tries again.
        if (injected || context == null) return
        synchronized(this) {
            // The cast holds only for an InstallReceiver; any other subclass throws
            // ClassCastException here.
            if (!injected) {
                (BroadcastReceiverComponentManager.generatedComponent(context) as InstallReceiver_GeneratedInjector)
                    .injectInstallReceiver(this as InstallReceiver)
                // The flag is set only after injection returns, so an injection that throws is
                // retried on the next broadcast.
                injected = true
            }
        }
    }
}
