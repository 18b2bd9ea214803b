package com.jalvafen.api.analytics

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jalvafen.api.analytics.utils.Utils
import java.lang.ref.WeakReference

/**
 * Entry point of the analytics SDK. An instance made with a screen's root view is attached to that
 * screen until its input session is submitted.
 */
class AnalyticsCollector {
    private val context: Context

    constructor(activity: Activity) {
        context = activity
    }

    constructor(rootView: View, context: Context) {
        this.context = context
        attachedView = WeakReference(rootView)
    }

    /** Closes the input session of the attached screen. */
    fun submitInputSession() {
        attachedView = null
    }

    companion object {
        @JvmField
        var sessionId: String = Utils.getUUID()

        private var attachedView: WeakReference<View>? = null

        fun getSessionId(): String = sessionId

        fun setSessionId(id: String) {
            sessionId = id
        }

        fun collectAnalytics(enabled: Boolean) {
            AnalyticsConstants.collectAnalyticsAppLevel = enabled
        }

        fun setMerchantId(merchantId: Int) {
            AnalyticsConstants.merchantId = merchantId
        }

        fun setEnvironment(environment: Int) {
            AnalyticsConstants.environment = environment
        }

        /** Collects the device data once for this session, and follows the screens if enabled. */
        fun collectDeviceDataForSession(activity: Activity) {
            AnalyticsConstants.collectDeviceDataForSession = true
            DeviceDataCollector(activity).startDeviceDataCollection()
            if (AnalyticsConstants.collectAnalyticsAppLevel && activity is FragmentActivity) {
                FragmentAnalytics(activity).registerFragmentCallbacks(activity.supportFragmentManager)
            }
        }
    }
}
