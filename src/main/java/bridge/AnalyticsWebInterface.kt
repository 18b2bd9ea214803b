/*
 * Lets page script in a WebView log analytics through the app. The JavascriptInterface methods
 * forward calls to FirebaseAnalytics, which is created on the first call. logEvent first turns the
 * JSON parameter string into a Bundle.
 */
package bridge

import android.content.Context
import android.os.Bundle
import android.webkit.JavascriptInterface
import app.log.AppLogger
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject

/**
 * Lets page script log analytics events and user properties through the app
 * (window.AnalyticsWebInterface.logEvent(name, JSON.stringify(params))).
 */
class AnalyticsWebInterface(private val context: Context) {
    private val analytics by lazy { FirebaseAnalytics.getInstance(context) }

    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String?) {
        analytics.logEvent(name, toBundle(jsonParams))
    }

    @JavascriptInterface
    fun setUserProperty(name: String, value: String?) {
        analytics.setUserProperty(name, value)
    }

    private fun toBundle(jsonParams: String?): Bundle {
        val bundle = Bundle()
        // A null or empty string gives an empty bundle, so the event is still logged without
        // parameters.
        if (jsonParams.isNullOrEmpty()) return bundle
        try {
            val json = JSONObject(jsonParams)
            for (name in json.keys()) {
                val key = name.toString()
                // Example: {"n":3,"p":1.5,"a":true} puts n as long 3 and p as double 1.5, while a
                // falls to the last branch and is stored as the string "true".
                when (val value: Any = json.get(key)) {
                    is String -> bundle.putString(key, value)
                    is Int -> bundle.putLong(key, value.toLong())
                    is Long -> bundle.putLong(key, value)
                    is Double -> bundle.putDouble(key, value)
                    else -> bundle.putString(key, value.toString())
                }
            }
        } catch (e: Exception) {
            // A parse error here still lets the event be logged, with whatever keys were added
            // before the failure.
            AppLogger.error("Bad analytics params from page", e.toString())
        }
        return bundle
    }
}
