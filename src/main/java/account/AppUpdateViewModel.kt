/*
 * Tracks whether a flexible Play in-app update is available and drives its flow, keeping
 * availability, postponement and install status in reducer state. On creation it registers as
 * install-state listener and fetches update info. startUpdate hands Play a callback that turns the
 * update's intent sender into a request on launchRequests, for the UI to launch. Progress arrives
 * through onStateUpdate, and postponement is a timestamp in preferences checked against a two-day
 * window.
 */
package account

import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import base.ReduxViewModel
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import app.events.EventChannel

private const val KEY_POSTPONE_UPDATE = "postpone_update_key"
/**
 * 172,800,000 ms is 48 hours, the length of one postponement.
 */
private const val UPDATE_POSTPONE_TIME_MILLIS = 172_800_000L
private const val REQUEST_CODE_IMMEDIATE_UPDATE = 9004

internal class AppUpdateViewModel(
    private val appUpdateManager: AppUpdateManager,
    private val storageHelperPreferences: SharedPreferences,
) : ReduxViewModel<AppUpdateState>(initialState = AppUpdateState()), InstallStateUpdatedListener {
    /**
     * Set only in fetchUpdateInfo's success listener, so startUpdate needs a fetch that has
     * already succeeded.
     */
    private lateinit var appUpdateInfo: AppUpdateInfo

    /**
     * One-off events, so each launch request reaches the UI once instead of being replayed like
     * state.
     */
    val launchRequests = EventChannel<IntentSenderRequest>()

    init {
        appUpdateManager.registerListener(this)
        fetchUpdateInfo()
    }

    /**
     * True while a postponement made less than two days ago is active; an expired postponement is cleared.
     */
    private val isUpdatePostponedState: Boolean
        get() {
            // -1 means no postponement is stored. Adding it to 48 hours stays far below the
            // current epoch time, so the check below is false.
            val postponeTime = storageHelperPreferences.getLong(KEY_POSTPONE_UPDATE, -1)
            if (UPDATE_POSTPONE_TIME_MILLIS + postponeTime > System.currentTimeMillis()) {
                return true
            }
            // Only a stored, expired value is removed, so reads without one never write to
            // preferences.
            if (postponeTime > -1) {
                storageHelperPreferences.edit { remove(KEY_POSTPONE_UPDATE) }
            }
            return false
        }

    private fun fetchUpdateInfo(onComplete: () -> Unit = {}) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { updateInfo ->
            appUpdateInfo = updateInfo
            // Counts as available only when an update exists and the flexible type is allowed for
            // it.
            val updateAvailable = updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)

            // With no update there is no install to follow, so install-state callbacks stop here.
            if (!updateAvailable) {
                unregisterListener()
            }

            // Reading isUpdatePostponedState here may also clear an expired postponement from
            // preferences.
            viewModelScope.launchSetState {
                copy(
                    updateAvailable = updateAvailable,
                    isPostponed = isUpdatePostponedState,
                    installStatus = updateInfo.installStatus(),
                )
            }
            // Runs right after the state change is launched, so a caller such as startUpdate can
            // act on the fresh appUpdateInfo.
            onComplete()
        }
    }

    private fun handleIntentSenderResult(
        intent: IntentSender,
        requestCode: Int,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        extraOptions: Bundle?,
    ) {
        // Play's request code and extras are dropped. Only the sender, fill-in intent and flags go
        // into the request.
        val request = IntentSenderRequest.Builder(intent)
            .setFillInIntent(fillInIntent)
            .setFlags(flagsValues, flagsMask)
            .build()
        launchRequests.send(request)
    }

    private fun setInstallStatus(installStatus: Int) {
        viewModelScope.launchSetState { copy(installStatus = installStatus) }
    }

    /**
     * Called by Play for each install state change while this listener is registered.
     */
    override fun onStateUpdate(state: InstallState) {
        setInstallStatus(state.installStatus())
    }

    // Stores the current time as the start of the postponement.
    fun postponeUpdate() {
        storageHelperPreferences.edit { putLong(KEY_POSTPONE_UPDATE, System.currentTimeMillis()) }
        // Re-read through the getter, which now reports true because the timestamp was just
        // stored.
        viewModelScope.launchSetState { copy(isPostponed = isUpdatePostponedState) }
    }

    fun startUpdate() {
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            ::handleIntentSenderResult,
            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build(),
            REQUEST_CODE_IMMEDIATE_UPDATE,
        ).apply {
            // False means Play did not start the flow. Fresh info is fetched and startUpdate runs
            // again on success, repeating each time the start fails.
            if (!this) {
                fetchUpdateInfo {
                    startUpdate()
                }
            }
        }
    }

    fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }

    private fun unregisterListener() {
        appUpdateManager.unregisterListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Ensures Play holds no reference to a cleared view model.
        unregisterListener()
    }
}
