/*
 * Polls accountManager.authenticateBankId with a token until it reports COMPLETE, fails, or runs
 * out of retries, then reports one outcome through a weakly held Callback. start stores the token
 * and posts the first poll to a main-looper Handler. Each pending reply schedules the next poll
 * one second later through the same retryRunnable. stop clears the fetching flag, removes queued
 * polls and cancels requests in flight. That flag is shared by all these paths and gates every
 * step.
 */
package app.core

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.resources2.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import push.AccountManager
import push.DeveloperSettings

class AuthStatusPoller constructor(mainScope: CoroutineScope, private val accountManager: AccountManager, callback: Callback?) {

    private val handler = Handler(Looper.getMainLooper())
    private val scope = CoroutineScope(mainScope.coroutineContext + SupervisorJob())
    /**
     * Held weakly, so the poller does not keep the callback alive; once it is collected, outcomes
     * are dropped silently.
     */
    private val callbackRef = WeakReference<Callback?>(callback)
    private var fetching = false
    private var authToken: String? = null
    private var retryCount = 0


    interface Callback {
        fun onComplete()
        fun onError(message: String)
    }

    private fun pollStatus() {
        if (!fetching) return

        // Precondition: start must have stored a non-empty token, since only start assigns
        // authToken.
        val token = authToken ?: throw IllegalArgumentException(
            "startFetch() called when authToken is null"
        )
        scope.launch {
            val result = accountManager.authenticateBankId(token)
            val success = result.success
            val message = result.message.orEmpty()
            val status = result.status
            // Rechecked after the request returns so that a reply arriving after stop is ignored.
            if (!fetching) {
                return@launch
            }
            val callback: Callback? = callbackRef.get()
            if (success) {
                if (status == AccountManager.BankIdStatus.COMPLETE) {
                    fetching = false
                    callback?.onComplete()
                } else if (retryCount > 30) {
                    fetching = false
                    callback?.onError(message)
                } else {
                    retryCount++
                    handler.postDelayed(retryRunnable, 1000)
                }
            } else {
                fetching = false
                callback?.onError(message)
            }
        }
    }

    private val retryRunnable = Runnable { this.runRetry() }
    private fun runRetry() {
        pollStatus()
    }

    fun start(token: String?) {
        if (TextUtils.isEmpty(token)) {
            val callback: Callback? = callbackRef.get()
            callback?.onError(DeveloperSettings.daysFromNow(R.ids2.auth_token_missing))
            return
        }
        // The token is replaced even while a fetch is already running; the next poll reads the new
        // value.
        authToken = token
        if (!fetching) {
            fetching = true
            retryCount = 0
            // Clearing queued retries and cancelling requests first keeps two poll chains from
            // running at once.
            handler.removeCallbacks(retryRunnable)
            scope.cancelChildren("controller is starting again")
            handler.post(retryRunnable)
        }
    }

    fun stop() {
        fetching = false
        handler.removeCallbacks(retryRunnable)
        scope.cancelChildren("controller is stopping")
    }
}
