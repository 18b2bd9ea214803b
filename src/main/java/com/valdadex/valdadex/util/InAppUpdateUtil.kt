/*
 * Drives a Play Core flexible in-app update for one activity and reports install status through
 * onUpdateStateChanged. initAndCheckForUpdate must run first, because it creates appUpdateManager,
 * which every other method uses, and registers this object as the install-state listener. The
 * availability check shows the banner only when a flexible update is available; otherwise it hides
 * the banner and unregisters. startInAppUpdate fetches fresh update info before starting the flow,
 * and completeInAppUpdate installs an update that is already downloaded.
 */
package com.valdadex.valdadex.util

import android.app.Activity
import android.view.View
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.valdadex.valdadex.components.banners.InAppUpdateBanner

class InAppUpdateUtil(
    private val context: Activity,
    private val onUpdateStateChanged: (Int) -> Unit)
    : InstallStateUpdatedListener {

    /**
     * Assigned in initAndCheckForUpdate; calling any other method before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Set only when a check finds a flexible update available.
     */
    private var appUpdateInfo: AppUpdateInfo? = null

    companion object {

        /**
         * Request code passed to startUpdateFlowForResult, so the activity can tell the update
         * flow's result apart from other results.
         */
        private val MY_UPDATE_REQUEST_CODE = 9004
    }

    fun initAndCheckForUpdate(inAppUpdateBanner: InAppUpdateBanner) {
        appUpdateManager = AppUpdateManagerFactory.create(context)
        registerListener()
        checkForAppUpdate(inAppUpdateBanner)
    }

    fun checkForAppUpdate(inAppUpdateBanner: InAppUpdateBanner) {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                appUpdateInfo = info
                inAppUpdateBanner.showActions()
                inAppUpdateBanner.visibility = View.VISIBLE
            } else {
                inAppUpdateBanner.visibility = View.GONE
                // With no update to track, install-state callbacks are no longer needed.
                unregisterListener()
            }
        }
    }

    fun checkIfAppUpdateIsDownloaded() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                onUpdateStateChanged.invoke(info.installStatus())
            }
        }
    }

    fun startInAppUpdate() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            appUpdateManager.startUpdateFlowForResult(
                info,
                AppUpdateType.FLEXIBLE,
                context,
                MY_UPDATE_REQUEST_CODE
            )
        }
    }

    override fun onStateUpdate(state: InstallState) {
        // Forwards each status change, such as downloading or downloaded, to the caller.
        onUpdateStateChanged.invoke(state.installStatus())
    }

    /**
     * Used when the update is downloaded but not installed yet
     */
    fun completeInAppUpdate() {
        // Expects the update status to be DOWNLOADED.
        appUpdateManager.completeUpdate()
    }

    private fun registerListener() {
        appUpdateManager.registerListener(this)
    }

    fun unregisterListener() {
        appUpdateManager.unregisterListener(this)
    }
}
