package com.selviren.mobile.sdk.core.util.platform

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.util.DeviceInfoHelper

/**
 * Tests whether this activity has multiple tasks
 */
internal fun Activity.hasMultipleTasks(): Boolean {
   return try {
      val activityManager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      // appTasks lists all tasks of this app, not only those of this activity.
      val appTasks = activityManager.appTasks
      appTasks.size > 1
   } catch (t: Throwable) {
      // Any failure is logged and treated as a single task.
      t.message?.let { logError(it) }
      false
   }
}

/**
 * Tests whether this activity has a calling activity
 */
internal fun Activity.hasCallingActivity(): Boolean {
   return this.callingActivity != null
}

/**
 * Tests whether the calling activity is in the same app
 */
internal fun Activity.isCallerSameApp(): Boolean {
   val callingActivityPackage = this.callingActivity?.packageName
   // With no calling activity, the result is true.
   return callingActivityPackage?.let {
      callingActivityPackage == DeviceInfoHelper.getAppPackageName()
   } ?: true
}
