/*
 * Records per-screen form-session analytics for the fragments of one activity by listening to
 * FragmentManager lifecycle callbacks. When a fragment that has a view resumes, it starts a screen
 * session in the shared AnalyticsConstants.formSession, giving it a new ID, a start time, the
 * screen name, and battery, orientation, sensor and root-check data. It then posts the session and
 * attaches an AnalyticsCollector to the view. When a fragment pauses, it submits input, stamps the
 * submission time, stop time and total time, and posts again. The collectAnalyticsScreenLevel flag
 * gates both handlers, and isActivityPaused makes the next pause detach the callbacks.
 */
package com.jalvafen.api.analytics

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils

/**
 * The activity is the context for collectors, device checks and posting.
 */
class FragmentAnalytics(private var activity: Activity) {

    /**
     * @param fragmentManager setting fragment manager
     */
    fun registerFragmentCallbacks(fragmentManager: FragmentManager) {
        // Passing false limits the callbacks to this manager's own fragments and leaves out nested
        // child fragments.
        fragmentManager.registerFragmentLifecycleCallbacks(
            fragmentLifecycleCallbacks, false
        )
    }

    /**
     * @param fragmentManager unregister fragment manager
     */
    fun unRegisterFragmentCallbacks(fragmentManager: FragmentManager) {
        fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
        // Clearing the flag keeps a later registration from detaching itself on its first pause.
        AnalyticsConstants.isActivityPaused = false
    }

    /**
     * FragmentManager Callback methods
     */
    private val fragmentLifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks =
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPaused(fragmentManager: FragmentManager, f: Fragment) {
                super.onFragmentPaused(fragmentManager, f)

                try {
                    // While the activity is paused, the callbacks unregister on the first fragment
                    // pause, but this pause is still recorded below.
                    if (AnalyticsConstants.isActivityPaused) {
                        unRegisterFragmentCallbacks(fragmentManager)
                    }
                    if (AnalyticsConstants.collectAnalyticsScreenLevel) {
                        if (AnalyticsConstants.formSession == null) {
                            AnalyticsConstants.formSession = FormSession()
                        }
                        // Input is submitted before the session fields are stamped and posted.
                        AnalyticsCollector(activity).submitInputSession()
                        AnalyticsConstants.formSession!!.submission_type = "Tapped"
                        AnalyticsConstants.formSession!!.submission_timestamp = TimeUtils.getCurrentTime()
                        AnalyticsConstants.formSession!!.screen_stop_timestamp = TimeUtils.getCurrentTime()
                        AnalyticsConstants.formSession!!.screen_start_timestamp = AnalyticsConstants.screenStartTimestamp
                        AnalyticsConstants.formSession!!.screen_name = AnalyticsConstants.screenName
                        // The total screen time is the span from the start recorded on resume to
                        // the submission time set just above.
                        AnalyticsConstants.formSession!!.ms_screen_total_time = TimeUtils.getTimeDiff(
                            AnalyticsConstants.screenStartTimestamp,
                            AnalyticsConstants.formSession!!.submission_timestamp
                        )
                        PostData(Utils.getPostPayload(), activity)
                    }
                    // This runs after every pause, so a resume that follows is always recorded
                    // even if collection was switched off.
                    AnalyticsConstants.collectAnalyticsScreenLevel = true
                } catch (e: Exception) {
                    Utils.logException(this::class.java.simpleName, e)
                }
            }

            override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
                super.onFragmentResumed(fragmentManager, fragment)
                try {
                    val rootView = fragment.view
                    // A fragment without a view starts no session, and the previous screen's
                    // values stay in place.
                    if (rootView != null && AnalyticsConstants.collectAnalyticsScreenLevel) {
                        AnalyticsConstants.formSessionId = Utils.getUUID()
                        AnalyticsConstants.screenStartTimestamp = TimeUtils.getCurrentTime()
                        AnalyticsConstants.screenName = fragment.javaClass.simpleName
                        if (AnalyticsConstants.formSession == null) {
                            AnalyticsConstants.formSession = FormSession()
                        }
                        BatteryDataCollector(activity).collectBatteryInformation()
                        Utils.addOrientationSession(AnalyticsConstants.formSession, activity)
                        Utils.addSensorData(AnalyticsConstants.formSession!!, activity)
                        AnalyticsConstants.formSession!!._rooted = Utils.isDeviceRooted()
                        AnalyticsConstants.formSession!!.screen_start_timestamp = AnalyticsConstants.screenStartTimestamp
                        AnalyticsConstants.formSession!!.screen_name = AnalyticsConstants.screenName
                        // The session is posted as soon as the screen starts, before any pause
                        // submits it.
                        PostData(Utils.getPostPayload(), activity)

                        val context = fragment.context
                        if (context != null) {
                            // fragment.context is null once the fragment is detached, and then no
                            // collector is attached.
                            AnalyticsCollector(rootView, context)
                        }
                    }
                } catch (e: Exception) {
                    // Errors are logged here and never reach the FragmentManager.
                    Utils.logException(this::class.java.simpleName, e)
                }
            }
        }
}
