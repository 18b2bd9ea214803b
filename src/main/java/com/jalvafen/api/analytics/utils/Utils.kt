/*
 * Gathers analytics into the shared AnalyticsConstants state and turns it into the JSON sent to
 * the server. addOrientationSession and addSensorData add snapshots to a FormSession.
 * getPostPayload later takes that session, and the device data once, out of AnalyticsConstants and
 * serializes them with Gson. Other helpers read the clipboard and check root, keyboard and
 * permission state. Failures go to AnalyticsConstants.analyticsLog, which must be set before any
 * method that logs, because it is dereferenced with !!.
 */
package com.jalvafen.api.analytics.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Insets
import android.os.Build
import android.util.DisplayMetrics
import android.view.Surface
import android.view.WindowInsets
import android.view.WindowInsets.Type
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.jalvafen.api.analytics.AnalyticsCollector
import com.jalvafen.api.analytics.AnalyticsConstants
import com.jalvafen.api.analytics.SensorData
import com.jalvafen.api.analytics.model.AnalyticsErrorLog
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.model.PostPayLoad
import com.jalvafen.api.analytics.model.ScreenOrientationSession
import java.io.DataOutputStream
import java.io.File
import java.util.UUID

object Utils {

    /**
     * Null input and Gson failures both yield ""; failures are also logged.
     */
    private fun getJsonString(classObj: Any?): String {
        if (classObj == null) return ""
        return try {
            Gson().toJsonTree(classObj).toString()
        } catch (e: Exception) {
            logException(this.javaClass.simpleName, e)
            ""
        }
    }

    /**
     * Reads the rotation and the usable window size, then infers whether the device's natural
     * orientation is portrait and maps the rotation to a name. Example: a phone at ROTATION_90
     * with a 2340x1080 window has width > height, so it counts as natural portrait and gives
     * "LANDSCAPE". A tablet at ROTATION_0 with a 2560x1600 window fails the portrait test and also
     * gives "LANDSCAPE".
     */
    private fun getScreenOrientation(context: Activity): String {
        val windowManager = context.getWindowManager()
        val rotation: Int?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val display = context.getDisplay()
            // The Activity may have no display yet, which leaves rotation null; the portrait test
            // then fails and the else branch returns "SCREEN_ORIENTATION_LANDSCAPE".
            rotation = display?.getRotation()
        } else {
            val display = windowManager.getDefaultDisplay()
            rotation = display.rotation
        }
        var width: Int
        var height: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android R and later, the navigation bar and cutout insets are subtracted so that
            // only the usable area is compared. Older versions use the full display metrics.
            val windowMetrics = windowManager.getCurrentWindowMetrics()
            val windowInsets: WindowInsets = windowMetrics.getWindowInsets()
            val insets: Insets = windowInsets.getInsetsIgnoringVisibility(
                Type.navigationBars() or Type.displayCutout()
            )
            val insetsWidth: Int = insets.right + insets.left
            val insetsHeight: Int = insets.top + insets.bottom
            width = windowMetrics.bounds.width() - insetsWidth
            height = windowMetrics.bounds.height() - insetsHeight
        } else {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            width = displayMetrics.widthPixels
            height = displayMetrics.heightPixels
        }

        // if the device's natural orientation is portrait:
        return if ((
                rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180
                ) && height > width ||
            (
                rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270
                ) && width > height
        ) {
            when (rotation) {
                Surface.ROTATION_0 -> "PORTRAIT"
                Surface.ROTATION_90 -> "LANDSCAPE"
                Surface.ROTATION_180 -> "REVERSE_PORTRAIT"
                Surface.ROTATION_270 -> "REVERSE_LANDSCAPE"
                else -> "SCREEN_ORIENTATION_PORTRAIT"
            }
        } else {
            // if the device's natural orientation is landscape or if the device
            // is square:
            when (rotation) {
                Surface.ROTATION_0 -> "LANDSCAPE"
                Surface.ROTATION_90 -> "PORTRAIT"
                Surface.ROTATION_180 -> "REVERSE_LANDSCAPE"
                Surface.ROTATION_270 -> "REVERSE_PORTRAIT"
                else -> "SCREEN_ORIENTATION_LANDSCAPE"
            }
        }
    }

    fun addOrientationSession(formSession: FormSession?, context: Activity) {
        // Does nothing for a null session. Otherwise each call appends one timestamped entry, and
        // the list is created on first use.
        formSession?.let {
            if (formSession.screen_orientation_sessions == null) formSession.screen_orientation_sessions = ArrayList()
            val mScreenOrientation = ScreenOrientationSession()
            mScreenOrientation.screen_orientation = getScreenOrientation(context)
            mScreenOrientation.screen_orientation_timestamp = TimeUtils.getCurrentTime()
            mScreenOrientation.screen_orientation_session_id = Utils.getUUID()
            formSession.screen_orientation_sessions?.add(mScreenOrientation)
        }
    }

    fun addSensorData(formSession: FormSession, context: Context) {
        try {
            // Copies the four motion flags. If one call throws, the flags set before it keep their
            // new values and the error is only logged.
            SensorData.getSensorDataObj(context).let { sensor ->
                formSession._gyroscope = sensor.deviceInMotionWithGyro()
                formSession._accelerometer = sensor.deviceInMotionWithAccel()
                formSession._magnetometer = sensor.deviceInMotionWithMagne()
                formSession._device_motion = sensor.deviceInMotion()
            }
        } catch (e: Exception) {
            logException(this.javaClass.simpleName, e)
        }
    }

    fun getCopiedString(context: Context): String? {
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val primaryClip = clipboard.getPrimaryClip()
            // Only the first clip item is read. An item with no text also yields null.
            if (primaryClip != null && primaryClip.itemCount > 0) {
                val item: ClipData.Item = primaryClip.getItemAt(0)

                // Gets the clipboard as text.
                return item.getText()?.toString()
            } else {
                return null
            }
        } catch (e: Exception) {
            // Records the error the same way logException does, then falls through to return null.
            AnalyticsConstants.analyticsLog!!.put(javaClass.simpleName, AnalyticsErrorLog(e.toString(), e.localizedMessage))
        }
        return null
    }

    fun getPostPayload(): String {
        val payLoad = PostPayLoad()
        // Device data is sent once. The flag is cleared only after the data is attached, so while
        // deviceData is still null the flag stays set and a later payload tries again.
        if (AnalyticsConstants.collectDeviceDataForSession == true) {
            if (AnalyticsConstants.deviceData != null) {
                payLoad.device_data = AnalyticsConstants.deviceData
                AnalyticsConstants.collectDeviceDataForSession = false
            }
        }

        // Form data needs both screen-level and app-level collection turned on. The session is
        // moved out of AnalyticsConstants, so each session is sent at most once.
        if (AnalyticsConstants.collectAnalyticsScreenLevel == true &&
            AnalyticsConstants.collectAnalyticsAppLevel
        ) {
            payLoad.form_data = AnalyticsConstants.formSession
            payLoad.form_data?.form_session_id = AnalyticsConstants.formSessionId
            payLoad.form_data?.screen_name = AnalyticsConstants.screenName
            AnalyticsConstants.formSession = null
        }

        // Merchant and session ids are added only when there is something to send. When there is
        // neither device nor form data, "" is returned instead of JSON.
        if (payLoad.device_data != null || payLoad.form_data != null) {
            payLoad.merchant_id = AnalyticsConstants.merchantId
            payLoad.session_id = AnalyticsCollector.getSessionId()
        }
        return getJsonString(if (payLoad.device_data == null && payLoad.form_data == null) null else payLoad)
    }

    fun getUUID(): String {
        // Removing the hyphens leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "")
    }

    fun isDeviceRooted(): Boolean {
        try {
            // Returns true once su starts, whatever its exit status, and waitFor blocks until it
            // ends. If su cannot be run, exec throws and the result is false.
            val process = Runtime.getRuntime().exec("su", null, File("/"))
            val stream = DataOutputStream(process.outputStream)
            stream.writeBytes("pwd\n")
            stream.writeBytes("exit\n")
            stream.flush()
            process.waitFor()
            process.destroy()
            return true
        } catch (ex: Exception) {
            return false
        }
    }

    fun isHardwareKeyboardAvailable(context: Context): Boolean {
        // KEYBOARD_UNDEFINED also counts as available; only KEYBOARD_NOKEYS gives false.
        return context.getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS
    }

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        val res = ContextCompat.checkSelfPermission(context, permission)
        return res == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Entries are keyed by the caller's simple class name. Throws NullPointerException if
     * analyticsLog is unset.
     */
    fun logException(className: String, exception: Exception) {
        AnalyticsConstants.analyticsLog!!.put(className, AnalyticsErrorLog(exception.toString(), exception.localizedMessage))
    }
}
