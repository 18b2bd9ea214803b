/*
 * Process-wide singleton that holds a weak reference to the current activity, its application
 * context and the app's version name and code. setActivity must run before context is read, since
 * the lateinit property throws until it is set. loadPackageInfo fills the version fields once, and
 * the static getters return them.
 */
package app.manager

import android.app.Activity
import android.content.Context
import app.log.recordTagged
import java.lang.ref.WeakReference

class AppManager private constructor() {
    private var activityRef: WeakReference<Activity>? = null
    lateinit var context: Context

    companion object {
        /**
         * An empty name or a code of -1 means the package info is not loaded yet.
         */
        private var versionName: String = ""
        private var versionCode: Int = -1
        private val instance: AppManager = AppManager()

        fun getVersionCode() = versionCode
        fun getVersionName() = versionName

        @Synchronized
        fun getInstance(): AppManager = instance
    }

    // Falls back to a default when the version name is not a plain dotted number.
    private fun normalizeVersion(version: String): String {
        // Accepts one to three dot-separated numeric parts, with a final "*" allowed; for example
        // "5.12.3" is kept, while "5.12.3-beta" becomes "4.0.0".
        if (!Regex("^(\\d+\\.)?(\\d+\\.)?(\\*|\\d+)$").matches(version)) {
            return "4.0.0"
        }
        return version
    }

    fun getActivity(): Activity? = activityRef?.get()

    @Suppress("DEPRECATION")
    fun loadPackageInfo(context: Context) {
        // A failed load leaves the sentinel values, so a later call tries again.
        if (versionName.isEmpty() || versionCode == -1) {
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val version = packageInfo.versionName
                // A null version name becomes "", which fails the pattern and gives the default.
                versionName = normalizeVersion(version ?: "")
                versionCode = packageInfo.versionCode
            } catch (e: Exception) {
                recordTagged("AppManager", "Error loading package info", e)
            }
        }
    }

    fun setActivity(activity: Activity?) {
        if (activity != null) {
            activityRef = WeakReference(activity)
            context = activity.applicationContext
        } else {
            // Clearing the activity keeps the previously set context.
            activityRef = null
        }
    }

}
