/*
 * Starts referrer tracking whenever an activity is created; every other lifecycle callback is a
 * no-op.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ReferrerLifecycleCallbacks(private val tracker: InstallReferrerTracker) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Runs on each activity creation; once the flag is saved or a request is running,
        // startTracking returns early.
        tracker.startTracking()
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

}
