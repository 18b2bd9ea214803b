/*
 * Fetches the Play install referrer at most once per install and forwards it to the Analytics
 * campaign receiver. startTracking checks a saved flag and a process-wide atomic guard, then
 * connects on a single background thread. The setup callback reads the referrer, posts it to the
 * main thread and only then saves the flag. Every end path clears the guard, so a failed or empty
 * attempt is retried on the next call.
 */
package app.di

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import app.log.recordTagged
import app.prefs2.PrefStore
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.analytics.CampaignTrackingReceiver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class InstallReferrerTracker(private val context: Context) {
    private val executor: Executor = Executors.newSingleThreadExecutor()
    private val prefKey: String = "checkedInstallReferrer"

    companion object {
        /**
         * Lives in the companion, so it is shared by every tracker instance in the process, not
         * just this one.
         */
        private val requestInFlight = AtomicBoolean(false)
    }

    fun startTracking() {
        val isTrackingSent: Boolean = PrefStore.getPrefs().getBoolean(prefKey, false)
        if (isTrackingSent) return
        // Only the caller that flips false to true goes on; others return until a callback or
        // error resets the guard.
        if (!requestInFlight.compareAndSet(false, true)) return

        val client = InstallReferrerClient.newBuilder(context).build()

        executor.execute {
            requestReferrer(client)
        }
    }

    private fun requestReferrer(referrerClient: InstallReferrerClient) {
        try {
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    try {
                        // Other response codes only run the finally block and leave the flag
                        // unsaved, so the next startTracking tries again.
                        when (responseCode) {
                            InstallReferrerClient.InstallReferrerResponse.OK -> {
                                var referrerDetails: ReferrerDetails? = null
                                try {
                                    referrerDetails = referrerClient.getInstallReferrer()
                                } catch (e: RemoteException) {
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                    // The finally block still runs, ending the connection and
                                    // clearing the guard without saving the flag.
                                    return
                                }
                                val referrerUrl = referrerDetails?.installReferrer ?: return
                                dispatchOnMainThread(referrerUrl)

                                // Saved only after a non-null referrer was posted; commit writes
                                // synchronously on this background thread.
                                PrefStore.getPrefs().edit().putBoolean(prefKey, true).commit()
                            }
                        }
                    } finally {
                        referrerClient.endConnection()
                        requestInFlight.set(false)
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                    // Only the guard is reset here; the connection is not ended.
                    requestInFlight.set(false)
                }
            })
        } catch (e: RuntimeException) {
            // No callback will follow a throw from startConnection, so the guard must be cleared
            // here or later calls would all return early.
            requestInFlight.set(false)
            recordTagged(
                "InstallReferrerTracker",
                "Failed to get install referrer",
                e
            )
        }
    }

    /**
     * Builds the receiver and calls onReceive directly with a synthetic INSTALL_REFERRER intent
     * instead of sending a system broadcast.
     */
    private fun dispatchOnMainThread(referrerUrl: String) {
        Handler(Looper.getMainLooper()).post {
            val receiver = CampaignTrackingReceiver()
            val intent = Intent("com.android.vending.INSTALL_REFERRER")
            intent.putExtra("referrer", referrerUrl)
            receiver.onReceive(context, intent)
        }
    }
}
